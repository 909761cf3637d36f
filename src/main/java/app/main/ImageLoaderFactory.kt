package app.main

import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.garrilia.media.Audiofy

class ImageLoaderFactory(private val audiofy: Audiofy, private val kind: Int) : () -> Any {

    /**
     * Kind 0 builds the memory cache. Any other kind builds the disk cache, so the caller must
     * cast the result.
     */
    override operator fun invoke(): Any {
        val audiofy = audiofy
        when(kind) {
            0-> {
                val imageLoaderBuilder = MemoryCache.Builder(audiofy)
                // The shrunk code set a boolean flag `c` of the builder; coil's two flags (strong and weak references)
                // are both true by default, so either reading leaves the cache as coil makes it.
                imageLoaderBuilder.strongReferencesEnabled(true)
                return imageLoaderBuilder.build()
            }
            else-> {
                val imageLoaderBuilder = DiskCache.Builder()
                // Cache files go in a fixed subdirectory of the app cache.
                val dir = audiofy.cacheDir.resolve("image_cache/coil")
                imageLoaderBuilder.directory(dir)
                // The limit is in bytes, so 20,000 is about 20 KB.
                imageLoaderBuilder.maxSizeBytes(20_000L)
                return imageLoaderBuilder.build()
             }
        }
    }
}
