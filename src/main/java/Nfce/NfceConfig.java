/*
 * Mutable holder for one company's NFC-e settings: each field has a getter and a setter that
 * return and store the value unchanged, with no validation and no defaults beyond Java's 0 and
 * null. The fields fall by prefix into cert_, danfe_ and monitor_ settings, all kept as String, so
 * any conversion to numbers or flags happens in the code that reads them.
 */
package Nfce;

/**
 * NFC-e settings of a company, as stored in the nfceConfig table.
 */
public class NfceConfig {

    /**
     * Stays 0 until a setter assigns it.
     */
    private int id;
    /**
     * Links the settings to a company; it also stays 0 until set.
     */
    private int id_empresa;
    /**
     * The cert_ values, cert_senha included, are returned exactly as they were set.
     */
    private String cert_codigouf;
    private String cert_tipo;
    private String cert_descricao;
    private String cert_senha;
    private String danfe_idtoken;
    private String danfe_codcsc;
    private String danfe_urlconsulta;
    private String danfe_urlqrcode;
    /**
     * Held as a String like the other monitor_ fields, so a caller that needs a number must parse
     * it and handle bad text.
     */
    private String monitor_delay;
    private String monitor_ambiente;
    private String monitor_justcontingencia;
    private String monitor_natureza;
    private String monitor_modoemissor;

    /**
     * None of the accessors below checks or transforms its value.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getCert_codigouf() {
        return cert_codigouf;
    }

    public void setCert_codigouf(String cert_codigouf) {
        this.cert_codigouf = cert_codigouf;
    }

    public String getCert_tipo() {
        return cert_tipo;
    }

    public void setCert_tipo(String cert_tipo) {
        this.cert_tipo = cert_tipo;
    }

    public String getCert_descricao() {
        return cert_descricao;
    }

    public void setCert_descricao(String cert_descricao) {
        this.cert_descricao = cert_descricao;
    }

    public String getCert_senha() {
        return cert_senha;
    }

    public void setCert_senha(String cert_senha) {
        this.cert_senha = cert_senha;
    }

    public String getDanfe_idtoken() {
        return danfe_idtoken;
    }

    public void setDanfe_idtoken(String danfe_idtoken) {
        this.danfe_idtoken = danfe_idtoken;
    }

    public String getDanfe_codcsc() {
        return danfe_codcsc;
    }

    public void setDanfe_codcsc(String danfe_codcsc) {
        this.danfe_codcsc = danfe_codcsc;
    }

    public String getDanfe_urlconsulta() {
        return danfe_urlconsulta;
    }

    public void setDanfe_urlconsulta(String danfe_urlconsulta) {
        this.danfe_urlconsulta = danfe_urlconsulta;
    }

    public String getDanfe_urlqrcode() {
        return danfe_urlqrcode;
    }

    public void setDanfe_urlqrcode(String danfe_urlqrcode) {
        this.danfe_urlqrcode = danfe_urlqrcode;
    }

    public String getMonitor_delay() {
        return monitor_delay;
    }

    public void setMonitor_delay(String monitor_delay) {
        this.monitor_delay = monitor_delay;
    }

    public String getMonitor_ambiente() {
        return monitor_ambiente;
    }

    public void setMonitor_ambiente(String monitor_ambiente) {
        this.monitor_ambiente = monitor_ambiente;
    }

    public String getMonitor_justcontingencia() {
        return monitor_justcontingencia;
    }

    public void setMonitor_justcontingencia(String monitor_justcontingencia) {
        this.monitor_justcontingencia = monitor_justcontingencia;
    }

    public String getMonitor_natureza() {
        return monitor_natureza;
    }

    public void setMonitor_natureza(String monitor_natureza) {
        this.monitor_natureza = monitor_natureza;
    }

    public String getMonitor_modoemissor() {
        return monitor_modoemissor;
    }

    public void setMonitor_modoemissor(String monitor_modoemissor) {
        this.monitor_modoemissor = monitor_modoemissor;
    }
}
