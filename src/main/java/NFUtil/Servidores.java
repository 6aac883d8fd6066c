/*
 * Static holders for the state code, environment, certificate type, certificate path and password,
 * shared by every caller in the process. The URL getters read CyroDor's Config on each call, so
 * they work only after CyroDor.setConfig has run.
 */
package NFUtil;

import CyroDor.CyroDor;

/**
 * Settings of the NFC-e steps: set by NfceProcessos before each step, read by signing and
 * transmission. The web-service addresses come from the settings file.
 */
public class Servidores {

    /**
     * Each field keeps whatever the last setter call stored, for every caller, until it is set
     * again.
     */
    private static String cUf;
    private static String ambiente;
    private static String tipoCertificado;
    private static String certificado;
    private static String senha;

    public static String getcUf() {
        return cUf;
    }

    public static void setcUf(String acUf) {
        cUf = acUf;
    }

    public static String getAmbiente() {
        return ambiente;
    }

    public static void setAmbiente(String aAmbiente) {
        ambiente = aAmbiente;
    }

    public static String getTipoCertificado() {
        return tipoCertificado;
    }

    public static void setTipoCertificado(String aTipoCertificado) {
        tipoCertificado = aTipoCertificado;
    }

    public static String getCertificado() {
        return certificado;
    }

    public static void setCertificado(String aCertificado) {
        certificado = aCertificado;
    }

    public static String getSenha() {
        return senha;
    }

    public static void setSenha(String aSenha) {
        senha = aSenha;
    }

    public static String getUrlAutorizacao() {
        // sefaz_url is used as a plain prefix, so it must already end with the separator the
        // service path needs; for example, a base ending in "/" yields base + "NFeAutorizacao4".
        return CyroDor.getConfig().getSefaz_url() + "NFeAutorizacao4";
    }

    public static String getUrlConsulta() {
        // Same prefix as the authorization URL, so both services must live under the same base.
        return CyroDor.getConfig().getSefaz_url() + "NFeConsultaProtocolo4";
    }

    public static String getUrlChave() {
        return CyroDor.getConfig().getSefaz_urlchave();
    }
}
