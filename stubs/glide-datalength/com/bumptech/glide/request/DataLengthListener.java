// Stand-in for com.bumptech.glide.request.DataLengthListener, an interface of a patched Glide build;
// the served Glide 4.12.0 lacks it. The project's image loader reports each loaded image's byte
// length and source through it.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;

public interface DataLengthListener {
    void onGetDataLength(int dataLength, DataSource dataSource);
}
