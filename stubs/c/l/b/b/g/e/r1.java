/* Stand-in for the Google Analytics internal tracker XML parser (com.google.android.gms.internal.gtm)
   under its obfuscated name c.l.b.b.g.e.r1: i0(res) reads <string|bool|integer name="...">value</...>
   entries of an XML resource into a config, or gives null if it can't be read. */
package c.l.b.b.g.e;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class r1 {

    private final m component;

    public r1(m component) {
        this.component = component;
    }

    public t1 i0(int xmlRes) {
        t1 config = new t1();
        try (XmlResourceParser p = component.context.getResources().getXml(xmlRes)) {
            String name = null;
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG) name = p.getAttributeValue(null, "name");
                else if (e == XmlPullParser.TEXT && name != null) config.values.put(name, p.getText().trim());
                else if (e == XmlPullParser.END_TAG) name = null;
            }
            return config;
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            Log.w("GAv4", "Error parsing tracker configuration", e);
            return null;
        }
    }
}
