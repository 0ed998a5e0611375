// Stand-in for the China Merchants Bank pay SDK's response handler.
package cmbapi;

public interface CMBEventHandler {
    void onResp(CMBResponse response);
}
