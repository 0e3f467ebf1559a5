/*
 * Sends level events to the analytics server as one comma-separated plain-text line. A LevelEvent
 * builds the line in its constructor and grows it with append; send posts it asynchronously and
 * leaves the response to AnalyticsHttpListener, which only logs.
 */
package com.galtara.popper;

import com.badlogic.gdx.net.HttpRequestBuilder;

public final class CustomAnalytics
{
    public static final class LevelEvent
    {
        public static enum ParamType
        {

            DISCRETE(0), CONTINUOUS(1);
            int value;

            private ParamType(int i)
            {
                value = i;
            }
        }

        public void append(String s, ParamType paramtype, Object obj)
        {
            // Adds ",name,type,value"; for example append("moves", CONTINUOUS, 12) adds
            // ",moves,1,12". A null obj throws NullPointerException here.
            data = (new StringBuilder()).append(data).append(",").append(s).append(",").append(paramtype.value).append(",").append(obj.toString()).toString();
        }

        @Override
        public String toString()
        {
            return data;
        }

        String data;

        public LevelEvent(String s, String s1, String s2, int i)
        {
            // Field order is s1, s2, i, s: new LevelEvent("a", "b", "c", 3) gives "b,c,3,a".
            data = (new StringBuilder()).append(s1).append(",").append(s2).append(",").append(i).append(",").append(s).toString();
        }
    }


    public CustomAnalytics()
    {
    }

    public static void send(LevelEvent levelevent)
    {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.newRequest();
        builder.method("POST").url(GameConfig.analyticsUrl + "/level-event-v1").header("Content-Type", "text/plain");
        String s = levelevent.data;
        builder.content(s);
        com.badlogic.gdx.Net.HttpRequest request = builder.build();
        com.badlogic.gdx.Gdx.app.log("CustomAnalytics", (new StringBuilder()).append("Sending event: ").append(levelevent.data).toString());
        com.badlogic.gdx.Gdx.net.sendHttpRequest(request, new AnalyticsHttpListener());
    }

}
