/*
 * Reads one row of the empresa table by id through the connection shared in GenericDAO and copies
 * its twelve columns into a new Empresa.
 */
package Empresa;

import Conecxao.GenericDAO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class EmpresaDao extends GenericDAO {

    /**
     * Returns an empty Empresa when no row matches.
     */
    public Empresa getEmpresa(int id) throws Exception {
        Empresa empresa = new Empresa();
        // The id is bound as a parameter rather than concatenated into the SQL text.
        PreparedStatement stmt = getConnection().prepareStatement("select * from empresa where id = ?;");
        stmt.setInt(1, id);
        ResultSet rs = stmt.executeQuery();
        // Every pass overwrites the same object, so duplicate ids would leave only the last row's
        // values.
        while (rs.next()) {
            empresa.setId(rs.getInt("id"));
            empresa.setCnpj(rs.getString("cnpj"));
            empresa.setRazao(rs.getString("razao"));
            empresa.setIe(rs.getString("ie"));
            empresa.setCrt(rs.getString("crt"));
            empresa.setLogradouro(rs.getString("logradouro"));
            empresa.setNumero(rs.getString("numero"));
            empresa.setBairro(rs.getString("bairro"));
            empresa.setCod_municipio(rs.getString("cod_municipio"));
            empresa.setMunicipio(rs.getString("municipio"));
            empresa.setUf(rs.getString("uf"));
            empresa.setCep(rs.getString("cep"));
        }
        // Only the result set and statement are closed; the shared connection stays open for the
        // other DAOs.
        rs.close();
        stmt.close();
        return empresa;
    }
}
