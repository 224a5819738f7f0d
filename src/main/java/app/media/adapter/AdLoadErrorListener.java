package app.media.adapter;

/**
 * Ad load failures arrive here. The error code is dropped and no view is changed.
 */
public class AdLoadErrorListener extends c.l.b.b.a.c_2 {


    public AdLoadErrorListener(AdWrapperAdapter wrapperAdapter) {
    }

    @Override
    public void t(int errorCode) {
        // Load failures are ignored.
    }

}
