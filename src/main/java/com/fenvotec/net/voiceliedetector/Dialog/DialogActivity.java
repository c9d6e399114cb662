/*
 * Shows a verdict screen filled from the static ResultData fields: the prompt text, the typed
 * input, and the boolean verdict that picks the image and colours. The result layout and the
 * PseudoPCM trace view start invisible. The share button briefly shows them, gives the trace view
 * the green and red traces, and calls ScreenShare.INSTANCE.share with this activity. The close
 * button finishes the activity. ResultData is read once in onCreate, and only updateResult
 * re-reads the verdict.
 */
package com.fenvotec.net.voiceliedetector.Dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvotec.net.voiceliedetector.R;
import com.google.android.material.textfield.TextInputEditText;

public class DialogActivity extends androidx.appcompat.app.AppCompatActivity {

    private TextView textView;
    TextInputEditText textInput;
    Activity activity;
    private Button shareButton;
    private Button closeButton;
    ImageView resultImage;
    TextView resultText;
    LinearLayout resultLayout;

    /**
     * Image and colours follow the boolean ResultData.verdict: true picks trueb with green text, false picks
     * falseb with red text.
     */
    void updateResult()
    {
        boolean r = ResultData.verdict;
        resultText.setText(r?R.string.trueT:R.string.falseT);
        if(r)
        {
            resultImage.setImageResource(R.drawable.trueb);
            resultText.setTextColor(0xFF00FF00);
            textView.setTextColor(0xFF32CD32);
        }
        else
        {
            resultImage.setImageResource(R.drawable.falseb);
            resultText.setTextColor(0xFFFF0000);
            textView.setTextColor(0xFFFF4500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog);
        resultLayout = findViewById(R.id.resultLayout);
        // Starts hidden so the verdict panel and traces show up only in what the share handler
        // produces, not on the normal screen.
        resultLayout.setVisibility(View.INVISIBLE);
        PseudoPCM pseudoPCM = findViewById(R.id.pseudoPCM);
        pseudoPCM.setVisibility(View.INVISIBLE);
        resultImage = findViewById(R.id.resImage);
        resultText = findViewById(R.id.resText);
        // Kept in a field because inside the anonymous click listener "this" is the listener, not
        // the activity that ScreenShare needs.
        activity = this;
        textView = findViewById(R.id.textView);
        textView.setText(ResultData.text);
        textInput = findViewById(R.id.textInput);
        textInput.requestFocus();
        textInput.setText(ResultData.inputText);

        // Focus goes to the input field but the keyboard is kept hidden, so the prefilled input is
        // not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run after textView, resultText and resultImage are looked up above, since
        // updateResult uses all three.
        updateResult();

        shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The result views are shown only while the share is prepared
                resultLayout.setVisibility(View.VISIBLE);
                pseudoPCM.setVisibility(View.VISIBLE);
                // The view is made visible first, then setData sets the stroke width from its
                // current width and triggers a redraw.
                pseudoPCM.setData(ResultData.traces.green, ResultData.traces.red);
                ScreenShare.INSTANCE.share(getApplicationContext(), activity);
                // Hidden again as soon as ScreenShare.INSTANCE.share returns, so anything needing these views
                // visible must happen within that call.
                resultLayout.setVisibility(View.INVISIBLE);
                pseudoPCM.setVisibility(View.INVISIBLE);
            }
        });
        // The close button's layout id is R.id.button.
        closeButton = findViewById(R.id.button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
