package com.fenvotec.net.voiceliedetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Ress loads and stores images. Images are kept in a static list and addressed by their index.
 */
public class Ress {

    public static List<Bitmap> images = new ArrayList<Bitmap>();


    /**
     * Appends a drawable resource to the list of loaded images
     * @param context Application context. It can be obtained, for example using this.getContext()
     * @param resourceName Name of the drawable resource, for example backb2
     * @param index Index of image in array of resources. Should be ++ on every added image.
     */
    public static void addImage(Context context, String resourceName, int index){
        int id = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());

        // The bitmap is appended even when the resource is not found, so the index slot is still
        // used.
        if(index == images.size()) try {
            images.add(BitmapFactory.decodeResource(context.getResources(), id));
            if (id != 0) {
                Log.e("MMG", "The image " + index + " - \'\'" + resourceName + "\'\' is loaded");
            }
        } catch (Exception ex){
            ;
        }
    }

    /**
     * It can be used to get an image with a proper index value.
     * @param index index of the image
     */
    public static Bitmap getImage(int index){
        // Negative indices pass this check and make get throw.
        if (index+1 > images.size()) {
            Log.e("MMG", "There is no image with number: " + index);
            return null;
        }
        return images.get(index);
    }

    public static void resizeImage(int index, int x, int y){
        // Out-of-range indices are silently ignored.
        if (index+1 > images.size()) ;
        else {
            images.set(index, Bitmap.createScaledBitmap(images.get(index), x, y, false));
            Log.e("MMG", "Image is resized: "+index);
        }
    }
}
