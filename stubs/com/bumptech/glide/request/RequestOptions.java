/* Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4): the options a load takes
   (placeholder, override size). RequestBuilder extends it, as both share BaseRequestOptions in Glide. */
package com.bumptech.glide.request;

public class RequestOptions {

    protected int placeholder;
    protected int width = -1, height = -1;

    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestOptions placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    // takes the options set there
    public RequestOptions apply(RequestOptions options) {
        // Only a nonzero placeholder and a positive width are copied here, so apply cannot reset
        // either; Glide copies any option the other set has.
        if (options.placeholder != 0) placeholder = options.placeholder;
        if (options.width > 0) {
            width = options.width;
            height = options.height;
        }
        return this;
    }
}
