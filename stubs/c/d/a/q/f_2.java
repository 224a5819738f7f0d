/* Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4) under its obfuscated name c.d.a.q.f_2:
   the options a load takes (placeholder, override size). RequestBuilder (c.d.a.h_2) extends it, as
   both share BaseRequestOptions in Glide. */
package c.d.a.q;

public class f_2 {

    protected int placeholder;
    protected int width = -1, height = -1;

    // override(width, height)
    public f_2 h(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    // placeholder(resId)
    public f_2 j(int resId) {
        placeholder = resId;
        return this;
    }

    // apply(options): takes the options set there
    public f_2 a(f_2 options) {
        if (options.placeholder != 0) placeholder = options.placeholder;
        if (options.width > 0) {
            width = options.width;
            height = options.height;
        }
        return this;
    }
}
