/*
 * Measures frame timing: StartTime stamps the clock, and CalcT gives elapsed milliseconds and
 * seconds since that stamp and counts calls per second. When over 1000 ms have been collected,
 * e.g. 34 calls of 30 ms = 1020, fps becomes 34 and the 20 ms remainder carries over.
 */
package com.fenvotec.net.voiceliedetector;

public class GameTDep {

    private long startTime = 0;
    private long deltaTime =0;
    private float deltaK = 0;
    private int fps=0;
    private int fpsCounter = 0;
    private int fpsTime = 0;

    public void CalcT()
    {
        deltaTime = System.currentTimeMillis()-startTime;
        deltaK = deltaTime * 0.001f;
        fpsTime += deltaTime;
        ++fpsCounter;
        if(fpsTime>1000)
        {
            fpsTime-=1000;
            fps=fpsCounter;
            fpsCounter=0;
        }

    }
    public long getDeltaTime()
    {
        return deltaTime;
    }
    public int getFps() {return fps;}
    public float getDeltaK()
    {
        return deltaK;
    }


    public void  StartTime()
    {
        startTime = System.currentTimeMillis();
    }

}
