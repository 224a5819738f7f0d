/*
 * Builds one shared client on the first getClient call and hands back that same object on every
 * later call. Construction combines an HTTP client that has two 30-second timeout settings and
 * CacheInterceptor, a base URL taken from the lastfm.base.url system property or its default, and
 * ordered factory lists. All of these are passed to the v constructor.
 */
package app.net;

import c.l.d.i_2;

import f.l0.e_2;
import f.z;

import j.a0.a.g_2;
import j.n;
import j.r;
import j.v;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class NetworkClient {
     public static v client;
    public static v getClient(){
        if(client==null){
            r platform = r.a;
            List constraintList = new ArrayList();
            List calList = new ArrayList();
            z.b_2 okhttp = new z.b_2();
            okhttp.s = e_2.b("timeout", 30L, TimeUnit.SECONDS);
            okhttp.t = e_2.b("timeout", 30L, TimeUnit.SECONDS);
            // Adding CacheInterceptor here means every call made through this client has its cache
            // headers rewritten.
            okhttp.e.add(new CacheInterceptor());
            z okclient = new z(okhttp);
            f.v.a_2 builder = new f.v.a_2();
            // The lastfm.base.url setting points runs and tests at a replacement server
            builder.c(null, System.getProperty("lastfm.base.url", "http://ws.audioscrobbler.com/2.0/"));
            f.v ret = builder.a();

            // The thrown message states the rule: the base URL must end in /, as the default does.
            if (!"".equals(ret.g_4.get(ret.g_4.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + ret);
            }
            calList.add(new g_2(null, false));
            i_2 gson = new i_2();
            constraintList.add(new j.b0.a.a_2(gson));
            Executor callbackExecutor = platform.a();
            List adapterFactories = new ArrayList(calList);
            j.i_2 executorFactory = new j.i_2(callbackExecutor);
            adapterFactories.addAll(platform.b ? Arrays.asList(new j.e_2.a_2[]{j.g_2.a, executorFactory}) : Collections.singletonList(executorFactory));
            // Capacity matches what the next three lines add: one factory, the constraintList
            // entries, and one more when platform.b is true.
            List converterFactories = new ArrayList(1 + constraintList.size() + (platform.b ? 1 : 0));
            converterFactories.add(new j.c_2());
            converterFactories.addAll(constraintList);
            converterFactories.addAll(platform.b ? Collections.singletonList(n.a) : Collections.emptyList());
            client = new v(okclient, ret, Collections.unmodifiableList(converterFactories), Collections.unmodifiableList(adapterFactories), callbackExecutor, false);

        }
        return client;
    }
}
