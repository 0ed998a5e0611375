/*
 * Lets RecyclerView's DiffUtil compare two lists of Lelink service entries. Null lists count as
 * empty and items match when equals holds. Contents match only when the browser-info key counts
 * and the hash codes agree and equals still holds.
 */
package com.garrora.publish.video.player.ui.projection;

import androidx.recyclerview.widget.DiffUtil;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;
import java.util.Set;

public class BookVpTvDiffCallback extends DiffUtil.Callback {
    private List<LelinkServiceInfo> oldData;
    private List<LelinkServiceInfo> newData;

    public BookVpTvDiffCallback(List<LelinkServiceInfo> oldData, List<LelinkServiceInfo> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size 0, so DiffUtil treats the whole other list as inserted or
        // removed.
        return oldData == null ? 0 : oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData == null ? 0 : newData.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        LelinkServiceInfo oldData1 = oldData.get(oldItemPosition);
        LelinkServiceInfo newData1 = newData.get(newItemPosition);
        // A null entry on either side never matches, so it is diffed as a removal plus an
        // insertion.
        if (oldData1 != null && newData1 != null) {
            // 如果不重写Equals，则此处比较地址。
           return oldData1.equals(newData1);
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        LelinkServiceInfo oldData1 = oldData.get(oldItemPosition);
        LelinkServiceInfo newData1 = newData.get(newItemPosition);
        if (oldData1 != null && newData1 != null) {
            Set<Integer> oldData1Integers = oldData1.getBrowserInfos().keySet();
            Set<Integer> newData1Integers = newData1.getBrowserInfos().keySet();
            // Differing browser-info key counts or hash codes return false before the full equals
            // check runs.
            if (oldData1Integers.size() != newData1Integers.size()) {
                return false;
            } else {
                int hashCode1 = oldData1.hashCode();
                int hashCode2 = newData1.hashCode();
                if (hashCode1 != hashCode2) {
                    return false;
                } else {
                    return oldData1.equals(newData1);
                }
            }
        }
        return false;
    }




}
