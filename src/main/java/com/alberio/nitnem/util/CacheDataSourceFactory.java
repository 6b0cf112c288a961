/*
 * Supplies ExoPlayer data sources that read media through a disk cache in the "media" folder under
 * the app cache directory. Cache misses are fetched from the network or from local URIs through a
 * DefaultDataSourceFactory. The cache is static and shared by all factories, so only the
 * maxCacheSize of the factory whose createDataSource runs first takes effect.
 */
package com.alberio.nitnem.util;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.alberio.nitnem.R;

import java.io.File;

public class CacheDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DefaultDataSourceFactory defaultDatasourceFactory;
    /**
     * maxCacheSize bounds the whole cache through the least-recently-used evictor; maxFileSize
     * caps each cache file the sink writes, and longer media is split across several files.
     */
    private final long maxFileSize, maxCacheSize;
    // One cache per process: SimpleCache locks its folder, so a second instance on it would throw.
    private static SimpleCache simpleCache;

    public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
        super();
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        // One meter is shared by the default factory and its HTTP factory, so both report
        // transfers to the same bandwidth estimate.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
                bandwidthMeter,
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
    }

    @Override
    public DataSource createDataSource() {
        // The cache is made on the first call and shared by every source after it.
        synchronized (CacheDataSourceFactory.class) {
            if (simpleCache == null) {
                LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
                simpleCache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor);
            }
        }
        // Cached spans are read through FileDataSource and new data is written by CacheDataSink.
        // Blocking makes a read wait on a span that another reader is writing, and after a cache
        // error the source reads the rest from upstream.
        return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }
}
