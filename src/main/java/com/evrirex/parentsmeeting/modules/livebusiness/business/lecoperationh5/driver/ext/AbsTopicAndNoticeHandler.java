/*
 * Base for handlers that take live-room notices and topics and pass them on to an
 * OperationH5Pager. onAttachPager sets the target pager and onH5Loaded marks the page as ready.
 * canSend is true only after both calls, so subclasses must hold messages until then.
 * generateJsCmd wraps a payload in a javascript: URL.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.driver.ext;

import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.pager.OperationH5Pager;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.lib.Logger;

public abstract class AbsTopicAndNoticeHandler implements NoticeAction, TopicAction {

    protected Logger logger = new Logger(getClass().getSimpleName());

    @Override
    public int[] getNoticeFilter() {
        // Empty by default; subclasses return the notice codes they handle.
        return new int[0];
    }

    protected OperationH5Pager mPager;

    private boolean h5Loaded;

    public void onAttachPager(OperationH5Pager pager) {
        this.mPager = pager;
    }

    public void onH5Loaded() {
        h5Loaded = true;
    }

    protected boolean canSend() {
        return mPager != null && h5Loaded;
    }

    enum Type {
        NOTICE, TOPIC
    }

    protected String generateJsCmd(Type type, String message) {
        String cmd = "";
        switch (type) {
            case TOPIC:
                // message is inserted unchanged, so it must already be a valid JavaScript
                // expression, such as a JSON literal. The guard makes the call do nothing when the
                // page defines no listener.
                cmd = "javascript:if(window.nativeChatTopicListener){window.nativeChatTopicListener(" + message
                        + ");};";
                break;
            case NOTICE:
                cmd = "javascript:if(window.nativeChatNoticeListener){window.nativeChatNoticeListener(" + message
                        + ");};";
                break;
            default:
                break;
        }
        return cmd;
    }

}
