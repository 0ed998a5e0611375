/*
 * Each nested factory builds an XesGlideLoader around the Uri loader that Glide's registry
 * provides for the same data type, either InputStream or ParcelFileDescriptor. buildLoadData maps
 * the integer id to one Uri and passes width, height and options straight to that wrapped loader,
 * so all actual loading and decoding happen there.
 */
package com.evrirex.common.resources;

import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;

/**
 * A ModelLoader that handles integer resource ids: a replaced local file is used when present,
 * otherwise the id is translated to an android.resource Uri and passed to a wrapped ModelLoader.
 *
 * @param <Data> The type of data that will be loaded (InputStream, FileDescriptor etc).
 */
public class XesGlideLoader<Data> implements ModelLoader<Integer, Data> {
    private static final String TAG = "XesGlideLoader";

    private final ModelLoader<Uri, Data> uriLoader;
    private final Resources resources;

    public XesGlideLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
        Log.i("glideDebug", "XesGlideLoader create");
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(
            Integer model, int width, int height, Options options) {
        Log.i("glideDebug", "buildLoadData call");
        Uri uri = getResourceUri(model);
        // A null Uri, from an id Resources can't name, makes this return null LoadData rather than
        // throwing.
        return uri == null ? null : uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(Integer integer) {
        // Claims every Integer, so invalid ids are only rejected later, in buildLoadData.
        return true;
    }

    private Uri getResourceUri(Integer model) {
        Log.i("glideDebug", "getResourceUri call");
        // A replacement path always wins, even over a valid packaged resource; whether the file is
        // present and readable is left to the wrapped loader.
        Uri lfUri = localFileUri(model);
        if(lfUri != null){
            return lfUri;
        }
        try {
            String resourcePackageName = resources.getResourcePackageName(model);
            String resourceTypeName = resources.getResourceTypeName(model);
            String resourceEntryName = resources.getResourceEntryName(model);

            return Uri.parse("android.resource://" + resourcePackageName + "/"
                    + resourceTypeName + "/" + resourceEntryName);
        } catch (Resources.NotFoundException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Received invalid resource id: " + model, e);

            }
            return null;
        }
    }


    private Uri localFileUri(Integer model) {
        // getResourcePath unwraps ReplaceResources itself, so either a plain or a replacing
        // Resources works here.
        String resourcePath = ReplaceStreamer.getResourcePath(resources, model);
        if (resourcePath != null) {
            File resFile = new File(resourcePath);
            return Uri.fromFile(resFile);
        }
        return null;
    }

    /**
     * Factory for loading {@link InputStream}s from Drawable resource ids.
     */
    public static
    class StreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        private final Resources resources;

        public StreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Asks Glide's registry for the Uri-to-InputStream loader and wraps it, so both file
            // and resource Uris go through that loader.
            return new XesGlideLoader<>(resources, multiFactory.<Uri, InputStream>build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from Drawable resource ids.
     */
    public static
    class FileDescriptorFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        private final Resources resources;

        public FileDescriptorFactory(Resources resources) {
           this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Same wiring as StreamFactory, but the wrapped Uri loader produces
            // ParcelFileDescriptors.
            return new XesGlideLoader<>(resources, multiFactory.<Uri, ParcelFileDescriptor>build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
