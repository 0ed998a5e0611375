/*
 * Gives a list of VideoDetail items, which may be null or may contain null entries, a hand-written
 * Parcelable form. writeToParcel and Creator.createFromParcel share one positional layout. First
 * comes an int flag, 0 for a null list and 1 otherwise. Then come the count and, for each item, a
 * 0/1 flag followed by that item's own data when the flag is 1. The two methods must stay in step,
 * because the reader relies only on order.
 */
package com.garrora.psearch.bean

import android.os.Parcel
import android.os.Parcelable
import com.garrora.ssw.lib.player.data.VideoDetail

data class PersonEntity(
    val videos: List<VideoDetail?>? = null
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when rebuilding the
         * object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PersonEntity> = Creator()
    }

    class Creator : Parcelable.Creator<PersonEntity> {

        override fun createFromParcel(source: Parcel): PersonEntity {
           // A leading 0 means the whole list was written as null. Any other value means a count
           // and the items follow.
           val videos = if(source.readInt() == 0){
                null
            }else{
                val length = source.readInt()
                val videos = ArrayList<VideoDetail?>(length)
                for ( i in 0 until  length) {
                    // Each entry has its own presence flag, so a null entry comes back as null at
                    // the same index.
                    val video = if(source.readInt() == 0){
                        null
                    }else{
                        VideoDetail.CREATOR.createFromParcel(source)
                    }
                    videos.add(video)
                }
                videos
            }
            return PersonEntity(videos)
        }

        override fun newArray(size: Int): Array<PersonEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(videos == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(videos.size)
            // The order of entries is kept, so indexes match after the round trip.
            for (video in videos ) {
               if(video == null){
                   dest.writeInt(0)
               }else{
                   dest.writeInt(1)
                   video.writeToParcel(dest,flags)
               }
            }
        }
    }

}
