/*
 * Loads config.properties from the working directory and keeps the internet, company and SEFAZ
 * settings. The static propriedades method is also what ConexaoConfig uses to read the database
 * keys from the same file. Servidores builds the web-service URLs from sefaz_url and
 * sefaz_urlchave.
 */
package Configuracao;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Settings read from config.properties in the working directory.
 */
public class Config {

    private String internet_modo;
    private String internet_host;
    private int internet_timeout_ip;
    private int id_empresa;
    private String sefaz_url;
    private String sefaz_urlchave;

    public Config() throws Exception {
        Properties p = propriedades();
        internet_modo = p.getProperty("internet.modo");
        internet_host = p.getProperty("internet.host");
        // Integer.parseInt throws NumberFormatException when the key is absent (null) or is not a
        // whole number, so the constructor fails rather than falling back to a default.
        internet_timeout_ip = Integer.parseInt(p.getProperty("internet.timeout_ip"));
        id_empresa = Integer.parseInt(p.getProperty("empresa.id"));
        sefaz_url = p.getProperty("sefaz.url");
        sefaz_urlchave = p.getProperty("sefaz.urlchave");
    }

    public static Properties propriedades() throws Exception {
        Properties p = new Properties();
        // try-with-resources closes the stream even when load throws, and a missing file reaches
        // the caller as an exception.
        try (FileInputStream in = new FileInputStream("config.properties")) {
            p.load(in);
        }
        return p;
    }

    public String getInternet_modo() {
        return internet_modo;
    }

    public String getInternet_host() {
        return internet_host;
    }

    public int getInternet_timeout_ip() {
        return internet_timeout_ip;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public String getSefaz_url() {
        return sefaz_url;
    }

    public String getSefaz_urlchave() {
        return sefaz_urlchave;
    }
}
