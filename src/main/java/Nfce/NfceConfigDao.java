/*
 * Stores and loads a company's NFC-e emitter settings in the nfceConfig table through JDBC, using
 * the connection that GenericDAO provides. inserir adds a row, alterar rewrites every column of
 * the row chosen by its id, and getNfceConfig reads the row for a company id back into an
 * NfceConfig. In each SQL string the order of the placeholders must match the setter indices below
 * it. Each statement is closed by try-with-resources, but the connection is not closed here.
 */
package Nfce;

import Conecxao.GenericDAO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class NfceConfigDao extends GenericDAO {
    /**
     * The fourteen values are bound in column-list order. No id is bound, so this insert does not
     * write the object's id and does not set it on the object afterwards.
     */
    public void inserir(NfceConfig nfceConfig) throws Exception {
        String sql = "insert into nfceConfig (id_empresa,cert_codigouf,cert_tipo,cert_descricao,cert_senha,danfe_idtoken,danfe_codcsc,danfe_urlconsulta,danfe_urlqrcode,monitor_delay,monitor_ambiente,monitor_justcontingencia,monitor_natureza,monitor_modoemissor) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

        try (PreparedStatement stmt = getConnection().prepareStatement(sql)) {
            stmt.setInt(1, nfceConfig.getId_empresa());
            stmt.setString(2, nfceConfig.getCert_codigouf());
            stmt.setString(3, nfceConfig.getCert_tipo());
            stmt.setString(4, nfceConfig.getCert_descricao());
            stmt.setString(5, nfceConfig.getCert_senha());
            stmt.setString(6, nfceConfig.getDanfe_idtoken());
            stmt.setString(7, nfceConfig.getDanfe_codcsc());
            stmt.setString(8, nfceConfig.getDanfe_urlconsulta());
            stmt.setString(9, nfceConfig.getDanfe_urlqrcode());
            stmt.setString(10, nfceConfig.getMonitor_delay());
            stmt.setString(11, nfceConfig.getMonitor_ambiente());
            stmt.setString(12, nfceConfig.getMonitor_justcontingencia());
            stmt.setString(13, nfceConfig.getMonitor_natureza());
            stmt.setString(14, nfceConfig.getMonitor_modoemissor());
            stmt.execute();
        }
    }

    /**
     * Every configurable column is overwritten, including id_empresa, so a field left null on the
     * object becomes null in the row. The where clause uses getId(), so the object must carry the
     * id of an existing row, such as one read by getNfceConfig.
     */
    public void alterar(NfceConfig nfceConfig) throws Exception {
        String sql = " update nfceConfig set " +
                "id_empresa = ?," +
                "cert_codigouf = ?," +
                "cert_tipo = ?," +
                "cert_descricao = ?," +
                "cert_senha = ?," +
                "danfe_idtoken = ?," +
                "danfe_codcsc = ?," +
                "danfe_urlconsulta = ?," +
                "danfe_urlqrcode = ?," +
                "monitor_delay = ?," +
                "monitor_ambiente = ?," +
                "monitor_justcontingencia = ?," +
                "monitor_natureza = ?," +
                "monitor_modoemissor = ?" +
                " where id = ? ;";
        try (PreparedStatement stmt = getConnection().prepareStatement(sql)) {

            stmt.setInt(1, nfceConfig.getId_empresa());
            stmt.setString(2, nfceConfig.getCert_codigouf());
            stmt.setString(3, nfceConfig.getCert_tipo());
            stmt.setString(4, nfceConfig.getCert_descricao());
            stmt.setString(5, nfceConfig.getCert_senha());
            stmt.setString(6, nfceConfig.getDanfe_idtoken());
            stmt.setString(7, nfceConfig.getDanfe_codcsc());
            stmt.setString(8, nfceConfig.getDanfe_urlconsulta());
            stmt.setString(9, nfceConfig.getDanfe_urlqrcode());
            stmt.setString(10, nfceConfig.getMonitor_delay());
            stmt.setString(11, nfceConfig.getMonitor_ambiente());
            stmt.setString(12, nfceConfig.getMonitor_justcontingencia());
            stmt.setString(13, nfceConfig.getMonitor_natureza());
            stmt.setString(14, nfceConfig.getMonitor_modoemissor());
            // Parameter 15 is the where-clause id and comes after the fourteen set columns. Adding
            // a column to the set list means renumbering this parameter.
            stmt.setInt(15, nfceConfig.getId());
            stmt.execute();
        }
    }

    /**
     * Returns a new NfceConfig even when no row matches, so callers get an object with its fields
     * at their defaults rather than null. An empty result is not reported.
     */
    public NfceConfig getNfceConfig(int id_empresa) throws Exception {
        NfceConfig nfceConfig = new NfceConfig();
        try (PreparedStatement stmt = getConnection().prepareStatement("select * from nfceconfig where id_empresa = '" + id_empresa + "';")) {
            ResultSet rs = stmt.executeQuery();
            // Each matching row overwrites every field of the same object, so if several rows
            // share the id_empresa, the last one returned wins.
            while (rs.next()) {
                nfceConfig.setId(rs.getInt("id"));
                nfceConfig.setId_empresa(rs.getInt("id_empresa"));
                nfceConfig.setCert_codigouf(rs.getString("cert_codigouf"));
                nfceConfig.setCert_tipo(rs.getString("cert_tipo"));
                nfceConfig.setCert_descricao(rs.getString("cert_descricao"));
                nfceConfig.setCert_senha(rs.getString("cert_senha"));

                nfceConfig.setDanfe_idtoken(rs.getString("danfe_idtoken"));
                nfceConfig.setDanfe_codcsc(rs.getString("danfe_codcsc"));
                nfceConfig.setDanfe_urlconsulta(rs.getString("danfe_urlconsulta"));
                nfceConfig.setDanfe_urlqrcode(rs.getString("danfe_urlqrcode"));

                nfceConfig.setMonitor_delay(rs.getString("monitor_delay"));
                nfceConfig.setMonitor_ambiente(rs.getString("monitor_ambiente"));
                nfceConfig.setMonitor_justcontingencia(rs.getString("monitor_justcontingencia"));
                nfceConfig.setMonitor_natureza(rs.getString("monitor_natureza"));
                nfceConfig.setMonitor_modoemissor(rs.getString("monitor_modoemissor"));

            }
            // The ResultSet is closed by hand before the try block closes the statement. An
            // exception thrown while reading rows skips this call.
            rs.close();
        }

        return nfceConfig;
    }


}
