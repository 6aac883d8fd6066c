package Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * General helpers: money formatting, hex and SHA-1.
 */
public class Funcoes {

    /**
     * Two decimals with a dot: 10.5 gives "10.50".
     */
    public static String formatoReal2Casas(double valor) {
        return formatoDecimal(valor, 2);
    }

    /**
     * The value with the given number of decimals and a dot, rounded half up.
     */
    public static String formatoDecimal(double valor, int casas) {
        return BigDecimal.valueOf(valor).setScale(casas, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Lower-case hex, two digits a byte.
     */
    public static String converteHexaString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Hex SHA-1 of the string's UTF-8 bytes.
     */
    public static String getGeraHashSHA1(String texto) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        return converteHexaString(md.digest(texto.getBytes(StandardCharsets.UTF_8)));
    }
}
