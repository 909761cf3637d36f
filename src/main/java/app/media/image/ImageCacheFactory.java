/*
 * Supplies image caches on demand, choosing the kind by index. Index 0 builds a new memory cache
 * from the builder's context on each invoke. Any other index returns one shared disk cache stored
 * in DiskCacheSingleton.cache, creating it on first use in an "image_cache" directory under the
 * storage cache directory.
 */
package app.media.image;

import constants.AppConstants;

import imageloader.ImageLoaderBuilder;

import fileutils.FileHelper;

import functions.Function0;

import paths.FileCacheHelper;

import android.content.Context;

import java.io.File;

import diskcache.DiskCache;
import diskcache.DiskCacheBuilder;

import memorycache.MemoryCacheBuilder;

import cacheutils.DiskCacheSingleton;
import cacheutils.StorageHelper;

public final class ImageCacheFactory implements Function0 {
    public final int index;
    public final ImageLoaderBuilder contextHolder;

    public ImageCacheFactory(ImageLoaderBuilder impl, int index) {
        this.index = index;
        this.contextHolder = impl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Build a MemoryCache using the captured context
                return new MemoryCacheBuilder(
                        (Context) this.contextHolder.context
                ).build();

            // Every index other than 0 falls through to the disk cache, not only 1.
            default:
                 // Disk cache creation logic
                ImageLoaderBuilder builder = this.contextHolder;

                DiskCacheSingleton singleton = DiskCacheSingleton.INSTANCE;
                Context context = (Context) builder.context;

                // The null check and the assignment both happen while holding the
                // DiskCacheSingleton.INSTANCE lock. This keeps two concurrent invokes from each
                // building a disk cache.
                synchronized (singleton) {
                    // Return the existing cache if already created
                    DiskCache existing = DiskCacheSingleton.cache;
                    if (existing != null) {
                        return existing;
                    }

                    // Create a new cache instance
                    DiskCacheBuilder cacheBuilder = new DiskCacheBuilder();
                    File root = FileHelper.resolve(
                            StorageHelper.cacheDir(context),
                            "image_cache"
                    );
                    // Reads AppConstants; the value itself is unused.
                    String constantValue = AppConstants.IMAGE_CACHE_DIR_NAME;
                    cacheBuilder.directory = FileCacheHelper.create(root);

                    // Store newly built cache into singleton
                    DiskCache created = cacheBuilder.build();
                    DiskCacheSingleton.cache = created;

                    // Return the value
                    return created;
                }
        }
    }
}
