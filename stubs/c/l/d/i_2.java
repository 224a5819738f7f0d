/* Stand-in for com.google.gson.Gson (Gson): new i_2() holds a real new Gson(). */
package c.l.d;

import com.google.gson.Gson;

public final class i_2 {
    public final Gson gson = new Gson();
}
