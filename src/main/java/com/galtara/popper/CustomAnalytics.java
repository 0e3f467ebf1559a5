package com.galtara.popper;

import com.badlogic.gdx.e.a;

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
            // Adds a triple of name, type code (0 or 1) and value. A null obj throws a
            // NullPointerException.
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
            // Example: ("x", "popper", "start", 3) gives "popper,start,3,x". Any text added later
            // through append follows after this.
            data = (new StringBuilder()).append(s1).append(",").append(s2).append(",").append(i).append(",").append(s).toString();
        }
    }


    public CustomAnalytics()
    {
    }

    /**
     * Sends the event text as a plain-text POST body. The result is only logged, by
     * AnalyticsHttpListener.
     */
    public static void send(LevelEvent levelevent)
    {
        a builder = new a();
        builder.a();
        builder.a("POST").b("http://events.example/level-event-v1").a("Content-Type", "text/plain");
        String s = levelevent.data;
        builder.c();
        builder.d.e = s;
        com.badlogic.gdx.j.a request = builder.b();
        com.badlogic.gdx.e_2.a.a("CustomAnalytics", (new StringBuilder()).append("Sending event: ").append(levelevent.data).toString());
        com.badlogic.gdx.e_2.f.a(request, new AnalyticsHttpListener());
    }

}
