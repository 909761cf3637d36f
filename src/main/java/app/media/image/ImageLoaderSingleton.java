package app.media.image;

import imageloader.ImageLoaderBuilder;

import android.content.Context;
import android.net.Uri;

import app.core.KeyedPair;
import app.main.ImageLoaderFactory;
import app.main.MediaUriMapper;
import app.ui.util.UiUtils;

import com.garrilia.media.Audiofy;

import listutils.ListHelper;

import requestoptions.CacheMode;
import requestoptions.CachePolicy;

import java.util.ArrayList;

/**
 * Singleton provider for the application's shared {@link NetworkStateRef}.
 *
 * <p>The instance is resolved from the application context when it implements
 * {@link ImageComponentProvider}.</p>
 */
public final class ImageLoaderSingleton {

    /**
     * This field is not volatile, so the unlocked read on the fast path depends on publication by
     * the synchronized block.
     */
    public static NetworkStateRef cachedLoader;

    public static final ImageLoaderSingleton INSTANCE = new ImageLoaderSingleton();

    /**
     * Double-checked lazy initialization; callers racing the first call all get the same loader.
     */
    public static NetworkStateRef getInstance(Context context) {
    	// Fast path: return the stored loader if it has already been resolved and cached.
        NetworkStateRef loader = cachedLoader;
        // Once cached, the loader never changes, even if a different context is passed later.
        if (loader != null) return loader;
        
        // Locks on INSTANCE, so any other code that synchronizes on INSTANCE shares this lock.
        synchronized (INSTANCE) {
        	// Re-check inside the lock to prevent concurrent initialization.
            loader = cachedLoader;
            
            // If still null, build a new loader and cache it.
            if (loader == null) {
            	// Resolve the application-level context.
                Context appContext = context.getApplicationContext();
                
                
                // The application context is used so the cached loader does not hold on to an
                // Activity.
                ImageLoaderBuilder builder;
                // Try to retrieve a component provider from the app context.
                ImageComponentProvider componentProvider = (appContext instanceof ImageComponentProvider) ? (ImageComponentProvider) appContext : null;
                
                 // If a provider exists, initialize a builder using its base configuration.
                if(componentProvider!=null){
                    // Assumes every ImageComponentProvider is an Audiofy; any other implementation
                    // throws ClassCastException here.
                    Audiofy audiofy = (Audiofy) componentProvider;
                    
                   builder = new ImageLoaderBuilder(audiofy);
                   
                   // Create mutable lists to store custom mappings and transformations.
                   ArrayList writableMappings = new ArrayList();
                   // All lists except the third stay empty; they are passed only so
                   // ImageComponents gets every slot.
                   ArrayList writableMutableList = new ArrayList();
                   ArrayList writableMutableList2 = new ArrayList();
                   ArrayList writableMutableList3 = new ArrayList();
                   ArrayList writableMutableList4 = new ArrayList();

                   // Register a URI-to-media mapper keyed by Uri.
                   writableMutableList3.add(new KeyedPair(new MediaUriMapper(audiofy), Uri.class));
                    
                    // Rebuild the component configuration using the mutable lists converted to immutable ones.
                    builder.components = new ImageComponents(
                            ListHelper.toImmutable(writableMappings),
                            ListHelper.toImmutable(writableMutableList),
                            ListHelper.toImmutable(writableMutableList2),
                            ListHelper.toImmutable(writableMutableList3),
                            ListHelper.toImmutable(writableMutableList4)
                    );

                    // Assign an image cache based on the component provider.
                    builder.memoryCache = UiUtils.newSafeLazy(new ImageLoaderFactory(audiofy, 0));

                    // Explicitly enable memory caching
                    builder.cachePolicy = CachePolicy.copy((CachePolicy) builder.cachePolicy, CacheMode.ENABLED, null, 28671);

                    // Configure disk cache using the provider’s disk image cache.
                    builder.diskCache = UiUtils.newSafeLazy(new ImageLoaderFactory(audiofy, 1));

                    // Explicitly enable disk caching
                    builder.cachePolicy = CachePolicy.copy((CachePolicy) builder.cachePolicy, null, CacheMode.ENABLED, 24575);


                    // Build the final image loader.
                    loader = builder.build();
                }
                // Fallback to basic builder when no component provider is available.
                else loader = new ImageLoaderBuilder(context).build();

                // Store the resolved loader in the static cache.
                cachedLoader = loader;
            }

            // Return the fully initialized loader instance.
            return loader;
        }
    }
}
