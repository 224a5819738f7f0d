/* Stand-in for two Universal Image Loader 1.9.5 helpers that R8 merged into c.o.a.f_2 (the rest of
   that class is the project's): c = DefaultConfigurationFactory.createExecutor(poolSize, priority,
   QueueProcessingType as ordinal + 1), i = StorageUtils.getCacheDirectory(context, preferExternal). */
package c.o.a;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

public final class f_2 {
    private f_2() {
    }

    public static Executor c(int poolSize, int priority, int processingType) {
        return DefaultConfigurationFactory.createExecutor(poolSize, priority,
                QueueProcessingType.values()[processingType - 1]);
    }

    public static File i(Context context, boolean preferExternal) {
        return StorageUtils.getCacheDirectory(context, preferExternal);
    }
}
