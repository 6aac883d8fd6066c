/*
 * Checks connectivity on its own thread. In mode "IP" it tests the configured host for
 * reachability within the configured timeout; in any other mode it treats the host as a URL and
 * counts only HTTP 200 as reachable. The result goes into val, which isVal reports, so callers
 * read it once run has finished.
 */
package Util;

import CyroDor.CyroDor;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VerificaNet extends Thread {

    /**
     * Stays false until run completes, so reading it earlier reports no connection.
     */
    boolean val;

    @Override
    public void run() {
        // CyroDor.setConfig must have been called first, since this call sits outside any try
        // block.
        if (CyroDor.getConfig().getInternet_modo().equals("IP")) {
            ip();
        } else {
            site();
        }
    }

    private void site() {
        try {
            URL url = new URL(CyroDor.getConfig().getInternet_host());
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();

            httpConn.connect();
            int x = httpConn.getResponseCode();
            // Any other status, such as a 301 redirect or 204, counts as unreachable.
            if (x == HttpURLConnection.HTTP_OK) {
                val = true;
            } else {
                val = false;
            }
            httpConn.disconnect();
        } catch (Exception ex) {
            val = false;
            ex.printStackTrace();
        }

    }

    private void ip() {
        try {
            InetAddress address = InetAddress.getByName(CyroDor.getConfig().getInternet_host());
            val = address.isReachable(CyroDor.getConfig().getInternet_timeout_ip());
        } catch (Exception ex) {
            val = false;
            Logger.getLogger(VerificaNet.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * @return the val
     */
    public boolean isVal() {
        return val;
    }
}
