/*
 * Fans each OfflineCallback event out to a list of registered callbacks, each tagged with a name.
 * Registration and removal, by callback or by name, lock the same Vector that pidItemsForeach
 * locks while it sends an event, so events and list changes never overlap. A callback that is null
 * or throws RemoteException is removed during that send, and the other registered callbacks still
 * get the event. Each event method wraps the remote call in a PidItemForeachAction that reports
 * success as true.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.os.RemoteException;

import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;

import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

// Aidl 跨进程处理
public class ArrayListCallback extends OfflineCallback.Stub {
    private String TAG = "ArrayListCallback.Remote";
    /**
     * Callbacks are kept in registration order; duplicates are not filtered.
     */
    private final Vector<PidItem> calls = new Vector<PidItem>();
    SegmentSet segmentSet;

    public ArrayListCallback(SegmentSet segmentSet) {
        this.segmentSet = segmentSet;
    }

    /**
     * Returns false only for a null callback; otherwise the item is appended and true is returned.
     */
    public boolean addCallBack(OfflineCallback call, String pidname) {
        if (call == null) {
            return false;
        } else {
            synchronized (calls) {
                return calls.add(new PidItem(pidname, call));
            }
        }
    }

    /**
     * Matches by reference to the callback object, not by PidItem equality, and removes only the
     * first match.
     */
    public boolean removeCallBack(OfflineCallback call) {
        calls.contains(call);
        synchronized (calls) {
            // calls 中存放的是 PidItem，需按其中的回调查找
            for (Iterator<PidItem> iterator = calls.iterator(); iterator.hasNext(); ) {
                if (iterator.next().call == call) {
                    iterator.remove();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes every item with that name, so one process's callbacks can be dropped together.
     */
    public void removeCallBackByPid(String pidname) {
        synchronized (calls) {
            for (Iterator<PidItem> iterator = calls.iterator(); iterator.hasNext(); ) {
                PidItem pidItem = iterator.next();
                if (pidItem.name.equals(pidname)) {
                    iterator.remove();
                }
            }
        }
    }

    public void clear() {
        synchronized (calls) {
            calls.clear();
        }
    }


    @Override
    public void onSavekeyEnd() {
        // A RemoteException returns false, which makes pidItemsForeach drop this callback.
        pidItemsForeach(new PidItemForeachAction() {
            @Override
            public boolean onAction(String pidname, OfflineCallback call) {
                try {
                    call.onSavekeyEnd();
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }, "onDownloadStart");
    }

    @Override
    public void onDownloadStart(final SegmentSet segmentSet) {
        pidItemsForeach(new PidItemForeachAction() {
            @Override
            public boolean onAction(String pidname, OfflineCallback call) {
                try {
                    call.onDownloadStart(segmentSet);
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }, "onDownloadStart");
    }

    @Override
    public void onDownloadProgress(final int index, final long current, final long totalsize, final long totaltime,
                                   final String bps) {
        pidItemsForeach(new PidItemForeachAction() {
            @Override
            public boolean onAction(String pidname, OfflineCallback call) {
                try {
                    call.onDownloadProgress(index, current, totalsize, totaltime, bps);
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }, "onDownloadProgress");
    }

    @Override
    public void onDownloadSuccess(final SegmentSet segmentSet) {
        pidItemsForeach(new PidItemForeachAction() {
            @Override
            public boolean onAction(String pidname, OfflineCallback call) {
                try {
                    call.onDownloadSuccess(segmentSet);
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }, "onDownloadSuccess");
    }

    @Override
    public void onPause(final int pausetype) {
        pidItemsForeach(new PidItemForeachAction() {
            @Override
            public boolean onAction(String pidname, OfflineCallback call) {
                try {
                    call.onPause(pausetype);
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }, "onPause");
    }

    @Override
    public void onRestart() {
        pidItemsForeach(new PidItemForeachAction() {
            @Override
            public boolean onAction(String pidname, OfflineCallback call) {
                try {
                    call.onRestart();
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }, "onRestart");
    }

    @Override
    public void onError(final int code, final String msg) {
        // Builds a text from the held segmentSet; the call sent on to each callback carries only
        // code and msg.
        String message = "onError:item=" + this.segmentSet;
        pidItemsForeach(new PidItemForeachAction() {
            @Override
            public boolean onAction(String pidname, OfflineCallback call) {
                try {
                    call.onError(code, msg);
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }, "onError");
    }


    /**
     * Walks by index and steps i back after each removal, so the next item is not skipped. For
     * example, with three items where item 1 fails, item 1 is removed, i goes back to 1, and the
     * former item 2 is still called.
     */
    protected void pidItemsForeach(PidItemForeachAction action, String methodname) {
        synchronized (calls) {
            String log = "pidItemsForeach:methodname=" + methodname
                    + ",calls=" + calls.size();
            for (int i = 0; i < calls.size(); i++) {
                PidItem item = calls.get(i);
                OfflineCallback call = item.call;
                log += ",item=" + item.name;
                if (call != null) {
                    if (action.onAction(item.name, call)) {
                        log += ",ok";
                        "main".equals(item.name);
                    } else {
                        log += ",error";
                        calls.remove(i);
                        i--;
                    }
                } else {
                    log += ",error";
                    calls.remove(i);
                    i--;
                }
            }
            calls.size();
        }
    }

    /**
     * Returns true when the call was delivered; false removes the item.
     */
    protected interface PidItemForeachAction {
        boolean onAction(String pidname, OfflineCallback call);
    }

    /**
     * Pairs a callback with the name it was registered under.
     */
    protected static class PidItem {
        String name;
        OfflineCallback call;

        public PidItem(String name, OfflineCallback call) {
            this.name = name;
            this.call = call;
        }

        /**
         * Equality and hash use only the name, so two items with one name but different callbacks
         * compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PidItem pidItem = (PidItem) o;
            return Objects.equals(name, pidItem.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name);
        }
    }
}
