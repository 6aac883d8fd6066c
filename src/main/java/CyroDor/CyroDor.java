package CyroDor;

import Conecxao.ConexaoConfig;

import Configuracao.Config;

public class CyroDor {

    private static final String versao = "V1.3.7";

    /**
     * @return the versao
     */
    public static String getVersao() {
        return versao;
    }

    /**
     * Stays null until setConfig runs, and VerificaNet reads it with no null check, so it must be
     * set first.
     */
    private static Config config;

    /**
     * @return the config
     */
    public static Config getConfig() {
        return config;
    }

    /**
     * @param aConfig the config to set
     */
    public static void setConfig(Config aConfig) {
        config = aConfig;
    }

    /**
     * Created at class load, so it is non-null unless null is passed in.
     */
    private static ConexaoConfig conexaoConfig = new ConexaoConfig();

    /**
     * @return the conexaoConfig
     */
    public static ConexaoConfig getConexaoConfig() {
        return conexaoConfig;
    }

    /**
     * @param aConexaoConfig the conexaoConfig to set
     */
    public static void setConexaoConfig(ConexaoConfig aConexaoConfig) {
        conexaoConfig = aConexaoConfig;
    }

}
