package Conecxao;

import CyroDor.CyroDor;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Base of the DAOs: every DAO shares one JDBC connection, opened on first use and again when
 * closed.
 */
public class GenericDAO {

    private static Connection connection;

    protected synchronized Connection getConnection() throws Exception {
        if (connection == null || connection.isClosed()) {
            ConexaoConfig c = CyroDor.getConexaoConfig();
            connection = DriverManager.getConnection("jdbc:mysql://" + c.getHost() + ":" + c.getPorta() + "/" + c.getBanco()
                    + "?useSSL=false&characterEncoding=UTF-8", c.getUsuario(), c.getSenha());
        }
        return connection;
    }
}
