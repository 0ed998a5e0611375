/*
 * Process-wide holder for host-to-IP cache entries, which are discarded whenever the network type
 * changes. It also has helpers that DES-encrypt a string with the configured key and convert
 * between bytes and hex text. The single instance registers itself for app events when created and
 * records the network type at that moment; onEvent compares later types against it.
 */
package com.evrirex.common.network;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxHttpDns {
    private static volatile TxHttpDns txHttpDns;
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private String encKey = "YOUR_KEY";
    /**
     * Cleared under this instance's lock in onEvent.
     */
    private ArrayList<HttpDnsEntity> entities = new ArrayList<>();
    private int netWorkType;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NetWorkChangeEvent event) {
        synchronized (this) {
            logger.d("onEvent:netWorkType=" + netWorkType + "," + event.netWorkType + "," + entities.size());
            // An event repeating the current type keeps the cache; a different type clears it and
            // becomes the new baseline.
            if (netWorkType != event.netWorkType) {
                entities.clear();
                netWorkType = event.netWorkType;
            }
            return;
        }
    }

    private TxHttpDns() {
        AppBll.getInstance().registerAppEvent(this);
        netWorkType = NetWorkHelper.getNetWorkState(BaseApplication.getContext());
    }

    public static TxHttpDns getInstance() {
        if (txHttpDns == null) {
            synchronized (TxHttpDns.class) {
                if (txHttpDns == null) {
                    txHttpDns = new TxHttpDns();
                }
            }
        }
        return txHttpDns;
    }

    /**
     * Encrypts the UTF-8 bytes of str with DES in ECB mode with PKCS5 padding, using encKey's
     * UTF-8 bytes as the key. The ciphertext comes back as lowercase hex; any exception is printed
     * and null is returned.
     */
    private String initTxHttpDns(String str) {
        String desEncryptedStr = null;
        try {
            byte[] byteFirst = encKey.getBytes("utf-8");
            SecretKeySpec key= new SecretKeySpec(byteFirst, "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] output = cipher.doFinal(str.getBytes("utf-8"));
            desEncryptedStr = bytesToHex(output);
        } catch (Exception err) {
            err.printStackTrace();
        }
        return desEncryptedStr;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder("");
        if (null == bytes || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255 before formatting, and a
            // single digit gets a leading zero. So byte 10 becomes 0a and byte -1 becomes ff. Null
            // or empty input returns null, not an empty string.
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                md5str.append(0);
            }
            md5str.append(hv);
        }
        return md5str.toString();
    }

    public static byte[] hexToBytes(String strhex) {
        int l = strhex.length();
        // Odd or zero length returns null, as does any character that is not a hex digit. Input is
        // uppercased first, so either case is accepted. Each pair becomes the high nibble shifted
        // left four plus the low nibble, so 0aFF gives the bytes 10 and -1.
        if (l % 2 == 1 || l == 0) {
            return null;
        }
        byte[] b = new byte[l / 2];
        strhex = strhex.toUpperCase();
        char[] hc = strhex.toCharArray();
        for (int i = 0; i < l / 2; i++) {
            int p = 2 * i;
            int p1, p2;
            if (hc[p] >= '0' && hc[p] <= '9')
                p1 = hc[p] - '0';
            else if (hc[p] >= 'A' && hc[p] <= 'F')
                p1 = hc[p] - 'A' + 10;
            else
                return null;
            p++;
            if (hc[p] >= '0' && hc[p] <= '9')
                p2 = hc[p] - '0';
            else if (hc[p] >= 'A' && hc[p] <= 'F')
                p2 = hc[p] - 'A' + 10;
            else
                return null;
            b[i] = (byte) ((p1 << 4) + p2);
        }
        return b;
    }

    public String getTxEnterpriseDns(String host) {
        return "";
    }
}
