/*
 * Reads the database host, port, name, user and password once, in the constructor, from the file
 * that Config.propriedades loads. GenericDAO builds its JDBC URL and login from these getters.
 */
package Conecxao;

import Configuracao.Config;

import java.util.Properties;

/**
 * Database settings read from config.properties in the working directory.
 */
public class ConexaoConfig {

    private String host;
    private String porta;
    private String banco;
    private String usuario;
    private String senha;

    public ConexaoConfig() {
        // If loading fails, this empty Properties is the one kept, so every getter then returns
        // null instead of the constructor throwing.
        Properties p = new Properties();
        try {
            p = Config.propriedades();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        host = p.getProperty("banco.host");
        porta = p.getProperty("banco.porta");
        banco = p.getProperty("banco.nome");
        usuario = p.getProperty("banco.usuario");
        senha = p.getProperty("banco.senha");
    }

    public String getHost() {
        return host;
    }

    public String getPorta() {
        return porta;
    }

    public String getBanco() {
        return banco;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getSenha() {
        return senha;
    }
}
