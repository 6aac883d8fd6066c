/*
 * Reads one row of the cliente table by id through the connection shared by GenericDAO and copies
 * its columns into a new Cliente.
 */
package Cliente;

import Conecxao.GenericDAO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ClienteDao extends GenericDAO {

    /**
     * Returns an empty Cliente when no row matches.
     */
    public Cliente getCliente(int id) throws Exception {
        Cliente cliente = new Cliente();
        PreparedStatement stmt = getConnection().prepareStatement("select * from cliente where id = ?;");
        stmt.setInt(1, id);
        ResultSet rs = stmt.executeQuery();
        // Each row overwrites the same object, so if several rows matched, only the last one's
        // values would remain.
        while (rs.next()) {
            cliente.setId(rs.getInt("id"));
            cliente.setNome(rs.getString("nome"));
            cliente.setCpf_cnpj(rs.getString("cpf_cnpj"));
        }
        rs.close();
        stmt.close();
        return cliente;
    }
}
