/*
 * Records the outcome of sending a note for authorization, and loads notes for listing or for
 * sending. Every query uses JDBC statements on connections from the inherited getConnection. The
 * authorized, denied and recovered variants update the nfce row and insert the returned XML into
 * nfceXml inside one manual transaction; the rejected variant only updates three status columns.
 * getListaNfce assembles up to ten pending notes: getNfce fills the header and attaches client and
 * company, getListaNfceDet adds the item lines, getListaNfceFPag adds payments found by sale id,
 * and NfceConfigDao adds the company configuration. getListaNfceMonitor returns light rows for
 * listing.
 */
package Nfce;

import Cliente.ClienteDao;

import Conecxao.GenericDAO;

import Empresa.EmpresaDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Every method gets its connection from the inherited getConnection, so connection lifetime and
 * sharing are decided by GenericDAO, not here.
 */
public class NfceDao extends GenericDAO {

    /**
     * Used only by getNfce, to attach the Cliente whose id is stored in the note row.
     */
    private ClienteDao clienteDao = new ClienteDao();
    /**
     * Used only by getNfce, to attach the Empresa whose id is stored in the note row.
     */
    private EmpresaDao empresaDao = new EmpresaDao();


    /**
     * Writes the authorization result into the note row and keeps the returned XML, expecting
     * nfce.getId() to be an existing nfce id. If no row has that id, the UPDATE changes nothing
     * and the XML insert still runs. Every call inserts a new nfceXml row, so calling it twice for
     * one note leaves two XML rows unless the table itself forbids that.
     */
    public void alterarRetornoNfceAutorizado(Nfce nfce) throws Exception {
        Connection com = getConnection();
        // Auto-commit is switched off on com so that the UPDATE and the XML INSERT succeed or roll
        // back together. No explicit commit follows; the work is committed when auto-commit is
        // turned back on in the finally block.
        com.setAutoCommit(false);
        PreparedStatement stmt = null;
        try {
            String sql = "UPDATE nfce SET dados_status = ?," +
                    "aut_datahora = ?, aut_protocolo = ?, aut_status = ?, " +
                    "aut_motivo = ?, aut_digVal = ?," +
                    "aut_qrcode = ? " +
                    "WHERE id = ?;";

            // All seven aut_* and status values are taken from nfce as they are, so a null getter
            // writes NULL into that column.
            stmt = getConnection().prepareStatement(sql);
            stmt.setString(1, nfce.getDados_status());
            stmt.setString(2, nfce.getAut_datahora());
            stmt.setString(3, nfce.getAut_protocolo());
            stmt.setString(4, nfce.getAut_status());
            stmt.setString(5, nfce.getAut_motivo());
            stmt.setString(6, nfce.getAut_digVal());
            stmt.setString(7, nfce.getAut_qrcode());
            stmt.setInt(8, nfce.getId());
            stmt.executeUpdate();
            stmt.close();

            // Runs after the UPDATE succeeds; if this insert fails, the catch rolls back the
            // status change as well.
            sql = "insert into nfceXml (id_nfce,xml) values (?,?);";

            stmt = getConnection().prepareStatement(sql);
            stmt.setInt(1,nfce.getId());
            stmt.setString(2,nfce.getDados_xml());
            stmt.execute();
            stmt.close();

        } catch (Exception ex) {
            // The stack trace is printed before rollback. Callers get a new Exception carrying the
            // fixed rollback text followed by the original message only.
            ex.printStackTrace();
            com.rollback();
            throw new Exception("ROLLBACK ATIVADO, ESTE PROCESSO SERÁ DESFEITO\n" + ex.getMessage());
        } finally {
            // On the normal path stmt is already closed; under JDBC, closing a closed statement
            // has no effect. On failure this closes whichever statement was open.
            if (stmt != null) {
                stmt.close();
            }
            // Runs after rollback on failure, or commits the pending UPDATE and INSERT on success,
            // because changing auto-commit during a transaction commits it under JDBC.
            com.setAutoCommit(true);
        }
    }

    /**
     * Has the same statements, parameter order and transaction handling as
     * alterarRetornoNfceAutorizado. The method name is the only thing that tells the two outcomes
     * apart; the stored dados_status and aut_status values come from the caller.
     */
    public void alterarRetornoNfceDenegada(Nfce nfce) throws Exception {
        Connection com = getConnection();
        // Opens a transaction on com that covers the UPDATE and the XML INSERT below. It is
        // committed only when the finally block restores auto-commit.
        com.setAutoCommit(false);
        PreparedStatement stmt = null;
        try {
            String sql = "UPDATE nfce SET dados_status = ?," +
                    "aut_datahora = ?, aut_protocolo = ?, aut_status = ?, " +
                    "aut_motivo = ?, aut_digVal = ?," +
                    "aut_qrcode = ? " +
                    "WHERE id = ?;";

            stmt = getConnection().prepareStatement(sql);
            stmt.setString(1, nfce.getDados_status());
            stmt.setString(2, nfce.getAut_datahora());
            stmt.setString(3, nfce.getAut_protocolo());
            stmt.setString(4, nfce.getAut_status());
            stmt.setString(5, nfce.getAut_motivo());
            stmt.setString(6, nfce.getAut_digVal());
            stmt.setString(7, nfce.getAut_qrcode());
            stmt.setInt(8, nfce.getId());
            stmt.executeUpdate();
            stmt.close();

            sql = "insert into nfceXml (id_nfce,xml) values (?,?);";

            // A second XML row is added on every call, as in the authorized variant.
            stmt = getConnection().prepareStatement(sql);
            stmt.setInt(1,nfce.getId());
            stmt.setString(2,nfce.getDados_xml());
            stmt.execute();
            stmt.close();

        } catch (Exception ex) {
            // Rolls back both statements and rethrows with the rollback prefix, so the caller sees
            // a failure even though the stack trace was already printed.
            ex.printStackTrace();
            com.rollback();
            throw new Exception("ROLLBACK ATIVADO, ESTE PROCESSO SERÁ DESFEITO\n" + ex.getMessage());
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            // Commits on success, because restoring auto-commit ends the open transaction.
            com.setAutoCommit(true);
        }
    }

    /**
     * Like the authorized variant, but it also overwrites the access key and emission type. A
     * recovered note can therefore end up with a different key or emission mode from the one
     * stored when it was created.
     */
    public void alterarRetornoNfceRecuperada(Nfce nfce) throws Exception {
        Connection com = getConnection();
        com.setAutoCommit(false);
        PreparedStatement stmt = null;
        try {
            // Ten placeholders: key and emission type first, then the same seven result fields as
            // the other variants, with the id last at position 10.
            String sql = "UPDATE nfce SET ide_chanfe = ?, ide_tpemis = ?," +
                    "dados_status = ?,aut_datahora = ?, aut_protocolo = ?, aut_status = ?, " +
                    "aut_motivo = ?, aut_digVal = ?," +
                    "aut_qrcode = ? " +
                    "WHERE id = ?;";
            stmt = getConnection().prepareStatement(sql);
            stmt.setString(1, nfce.getIde_chaNfe());
            stmt.setString(2, nfce.getIde_tpEmis());
            stmt.setString(3, nfce.getDados_status());
            stmt.setString(4, nfce.getAut_datahora());
            stmt.setString(5, nfce.getAut_protocolo());
            stmt.setString(6, nfce.getAut_status());
            stmt.setString(7, nfce.getAut_motivo());
            stmt.setString(8, nfce.getAut_digVal());
            stmt.setString(9, nfce.getAut_qrcode());
            stmt.setInt(10, nfce.getId());
            stmt.executeUpdate();
            stmt.close();

            // The XML is stored under the note id, not under the access key, so a changed key does
            // not affect how the XML is linked.
            sql = "insert into nfceXml (id_nfce,xml) values (?,?);";

            stmt = getConnection().prepareStatement(sql);
            stmt.setInt(1,nfce.getId());
            stmt.setString(2,nfce.getDados_xml());
            stmt.execute();
            stmt.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            // Undoing here also restores the previous ide_chanfe and ide_tpemis, because they were
            // changed in the same transaction.
            com.rollback();
            throw new Exception("ROLLBACK ATIVADO, ESTE PROCESSO SERÁ DESFEITO\n" + ex.getMessage());
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            com.setAutoCommit(true);
        }
    }

    /**
     * Unlike the other three result methods, this runs as a single UPDATE with no manual
     * transaction and stores no XML. It also leaves aut_datahora, aut_protocolo, aut_digVal and
     * aut_qrcode as they were.
     */
    public void alterarRetornoNfceRejeitada(Nfce nfce) throws Exception {
        String sql = "UPDATE nfce SET dados_status = ?, aut_status = ?," +
                "aut_motivo = ? WHERE id = ?;";
        // Try-with-resources closes the statement even when executeUpdate throws; the exception
        // reaches the caller without the rollback prefix.
        try (PreparedStatement stmt = getConnection().prepareStatement(sql)) {
            stmt.setString(1, nfce.getDados_status());
            stmt.setString(2, nfce.getAut_status());
            stmt.setString(3, nfce.getAut_motivo());
            stmt.setInt(4, nfce.getId());
            stmt.executeUpdate();
        }
    }

    /**
     * Loads one note by id, together with its client and company. If no row matches, a fresh empty
     * Nfce is returned rather than null. Its id and foreign keys are left at their defaults, and
     * no client or company is set.
     */
    public Nfce getNfce(int id_nfce) throws Exception {
        Nfce nfce = new Nfce();
        // The int id is concatenated into the SQL text and quoted, so the database compares the id
        // column with a string literal.
        PreparedStatement stmt = getConnection().prepareStatement("select * from nfce " +
                "where id = '" + id_nfce + "';");
        ResultSet rs = stmt.executeQuery();

        // Each matching row overwrites the same object, so if several rows matched, the last one
        // read would win. With no row, the loop body never runs and no client or company lookup
        // happens.
        while (rs.next()) {
            nfce.setId(rs.getInt("id"));
            nfce.setId_empresa(rs.getInt("id_empresa"));
            nfce.setId_venda(rs.getInt("id_venda"));
            nfce.setId_cliente(rs.getInt("id_cliente"));
            nfce.setDados_status(rs.getString("dados_status"));
            nfce.setIde_chaNfe(rs.getString("ide_chanfe"));
            nfce.setIde_numero(rs.getString("ide_numero"));
            nfce.setIde_natOp(rs.getString("ide_natop"));
            nfce.setIde_indPag(rs.getString("ide_indpag"));
            nfce.setIde_mod(rs.getString("ide_mod"));
            nfce.setIde_serie(rs.getString("ide_serie"));
            nfce.setIde_dhEmi(rs.getString("ide_dhEmi"));
            nfce.setIde_tpamb(rs.getString("ide_tpamb"));
            nfce.setIde_tpNF(rs.getString("ide_tpNF"));
            nfce.setIde_idDest(rs.getString("ide_iddest"));
            nfce.setIde_tpEmis(rs.getString("ide_tpemis"));
            nfce.setIde_finNFe(rs.getString("ide_finnfe"));
            nfce.setIde_indFinal(rs.getString("ide_indfinal"));
            nfce.setIde_indPres(rs.getString("ide_indpres"));
            nfce.setDest_xnome(rs.getString("dest_xnome"));
            nfce.setDest_cpfcnpj(rs.getString("dest_cpfcnpj"));
            nfce.setInfAdic_infcpl(rs.getString("infadic_infcpl"));
            // Numeric columns are read with getDouble, which returns 0.0 for SQL NULL, so a
            // missing total cannot be told apart from zero here.
            nfce.setTotais_vbc(rs.getDouble("totais_vbc"));
            nfce.setTotais_vicms(rs.getDouble("totais_vicms"));
            nfce.setTotais_vicmsdeson(rs.getDouble("totais_vicmsdeson"));
            nfce.setTotais_vfcp(rs.getDouble("totais_vfcp"));
            nfce.setTotais_vbcst(rs.getDouble("totais_vbcst"));
            nfce.setTotais_vst(rs.getDouble("totais_vst"));
            nfce.setTotais_vfcpst(rs.getDouble("totais_vfcpst"));
            nfce.setTotais_vfcpstret(rs.getDouble("totais_vfcpstret"));
            nfce.setTotais_vprod(rs.getDouble("totais_vprod"));
            nfce.setTotais_vfrete(rs.getDouble("totais_vfrete"));
            nfce.setTotais_vseg(rs.getDouble("totais_vseg"));
            nfce.setTotais_vdesc(rs.getDouble("totais_vdesc"));
            nfce.setTotais_vii(rs.getDouble("totais_vii"));
            nfce.setTotais_vipi(rs.getDouble("totais_vipi"));
            nfce.setTotais_vpis(rs.getDouble("totais_vpis"));
            nfce.setTotais_vcofins(rs.getDouble("totais_vcofins"));
            nfce.setTotais_voutro(rs.getDouble("totais_voutro"));
            nfce.setTotais_vnf(rs.getDouble("totais_vnf"));
            nfce.setTotais_vTributos(rs.getDouble("totais_vTributos"));
            nfce.setTotais_vTroco(rs.getDouble("totais_vtroco"));
            nfce.setAut_datahora(rs.getString("aut_datahora"));
            nfce.setAut_protocolo(rs.getString("aut_protocolo"));
            nfce.setAut_status(rs.getString("aut_status"));
            nfce.setAut_motivo(rs.getString("aut_motivo"));
            nfce.setAut_digVal(rs.getString("aut_digVal"));
            nfce.setAut_qrcode(rs.getString("aut_qrcode"));
            nfce.setAut_cancdatahora(rs.getString("aut_cancdatahora"));
            nfce.setAut_cancprot(rs.getString("aut_cancprot"));
            nfce.setAut_cancstatus(rs.getString("aut_cancstatus"));
            nfce.setAut_canmotivo(rs.getString("aut_canmotivo"));
            nfce.setAut_inutdatahora(rs.getString("aut_inutdatahora"));
            nfce.setAut_inutprot(rs.getString("aut_inutprot"));
            nfce.setAut_inutcstatus(rs.getString("aut_inutcstatus"));
            nfce.setAut_inutmotivo(rs.getString("aut_inutmotivo"));
            nfce.setCont_datahora(rs.getString("cont_datahora"));
            nfce.setCont_motivo(rs.getString("cont_motivo"));
            nfce.setTotais_vis(rs.getDouble("totais_vis"));
            nfce.setTotais_vbcibscbs(rs.getDouble("totais_vbcibscbs"));
            nfce.setTotais_vibsufdif(rs.getDouble("totais_vibsufdif"));
            nfce.setTotais_vibsuf(rs.getDouble("totais_vibsuf"));
            nfce.setTotais_vibsmundif(rs.getDouble("totais_vibsmundif"));
            nfce.setTotais_vibsmun(rs.getDouble("totais_vibsmun"));
            nfce.setTotais_vibs(rs.getDouble("totais_vibs"));
            nfce.setTotais_vcbsdif(rs.getDouble("totais_vcbsdif"));
            nfce.setTotais_vcbs(rs.getDouble("totais_vcbs"));
            nfce.setTotais_vibsmono(rs.getDouble("totais_vibsmono"));
            nfce.setTotais_vcbsmono(rs.getDouble("totais_vcbsmono"));
            nfce.setTotais_vibsmonoret(rs.getDouble("totais_vibsmonoret"));
            nfce.setTotais_vcbsmonoret(rs.getDouble("totais_vcbsmonoret"));
            nfce.setTotais_vnftot(rs.getDouble("totais_vnftot"));

            // Two further lookups run for each row read, using the foreign keys just copied from
            // this row, so those setters must run before these calls.
            nfce.setCliente(clienteDao.getCliente(nfce.getId_cliente()));
            nfce.setEmpresa(empresaDao.getEmpresa(nfce.getId_empresa()));

        }
        // Closed by hand rather than with try-with-resources, so an exception during mapping or
        // the client/company lookup skips both closes.
        rs.close();
        stmt.close();
        return nfce;
    }

    /**
     * Returns monitor rows for one status and date range, newest id first, at most 100. id_empresa
     * goes through LIKE, so a caller can pass a pattern such as "%" to match every company. di and
     * df are inclusive bounds compared with the date part of ide_dhemi, so they must be in a date
     * format the database accepts, for example 2024-01-01.
     */
    public ArrayList<Nfce> getListaNfceMonitor(String id_empresa, String di, String df, String status) throws Exception {
        ArrayList<Nfce> lista = new ArrayList<>();
        try (PreparedStatement stmt = getConnection().prepareStatement("select id,id_empresa " +
                ",ide_dhEmi,ide_tpEmis,ide_numero,ide_chaNfe,ide_serie,ide_mod,totais_vNF," +
                "aut_motivo,id_venda,dados_status,aut_protocolo from nfce where id_empresa like ? and dados_status = ? and date(ide_dhemi) between ? and ? order by id desc limit 0,100")) {
            stmt.setString(1, id_empresa);
            stmt.setString(2, status);
            stmt.setString(3, di);
            stmt.setString(4, df);
            ResultSet rs = stmt.executeQuery();

            while (rs.next()) {
                // Only the thirteen selected columns are mapped. Items, payments, client, company
                // and every other field keep the defaults of a new Nfce, so these objects cannot
                // be sent as notes.
                Nfce nfce = new Nfce();
                nfce.setId(rs.getInt("id"));
                nfce.setId_empresa(rs.getInt("id_empresa"));
                nfce.setId_venda(rs.getInt("id_venda"));
                nfce.setIde_dhEmi(rs.getString("ide_dhemi"));
                nfce.setIde_numero(rs.getString("ide_numero"));
                nfce.setIde_tpEmis(rs.getString("ide_tpEmis"));
                nfce.setIde_chaNfe(rs.getString("ide_chanfe"));
                nfce.setIde_serie(rs.getString("ide_serie"));
                nfce.setIde_mod(rs.getString("ide_mod"));
                // JDBC column label lookup ignores case, so totais_vnf matches totais_vNF from the
                // select list; the same holds for ide_chanfe and ide_dhemi.
                nfce.setTotais_vnf(rs.getDouble("totais_vnf"));
                nfce.setAut_motivo(rs.getString("aut_motivo"));
                nfce.setDados_status(rs.getString("dados_status"));
                nfce.setAut_protocolo(rs.getString("aut_protocolo"));
                lista.add(nfce);
            }
            rs.close();
        }
        return lista;
    }

    /**
     * Builds the queue of notes waiting to be sent: status 'pendente' with no aut_motivo yet, at
     * most ten, highest id first. A note stays in this queue until a result method changes
     * dados_status or sets aut_motivo, so unrecorded results mean the same note is picked up
     * again.
     */
    public ArrayList<Nfce> getListaNfce() throws Exception {
        ArrayList<Nfce> lista = new ArrayList<>();
        // Only ids are read here; every other field comes from getNfce, which issues its own query
        // per id.
        try (PreparedStatement stmt = getConnection().prepareStatement("select id from nfce where aut_motivo is null and dados_status = 'pendente' order by id desc limit 0,10")) {
            ResultSet rs = stmt.executeQuery();

            while (rs.next()) {
                // Each returned note triggers several more queries (header, client, company,
                // items, payments, config), so ten notes mean dozens of round trips.
                Nfce nfce = getNfce(rs.getInt("id"));
                nfce.setListaDet(getListaNfceDet(nfce.getId()));
                // Payments are looked up by the sale id (id_venda), not by the note id, because
                // they live in recebimento under the sale.
                nfce.setListaFPag(getListaNfceFPag(nfce.getId_venda()));
                // A new NfceConfigDao is created for every note, and the configuration is chosen
                // by the note's company. Notes from different companies in one batch therefore
                // carry their own configurations.
                nfce.setNfceConfig(new NfceConfigDao().getNfceConfig(nfce.getId_empresa()));
                lista.add(nfce);

            }
            rs.close();
        }
        return lista;
    }

    /**
     * Loads every item line whose id_nfce matches, in the order the database returns them, since
     * the query has no ORDER BY. An unknown id gives an empty list, not an exception.
     */
    public ArrayList<NfceDet> getListaNfceDet(int id_nfce) throws Exception {
        ArrayList<NfceDet> lista = new ArrayList<>();
        // The id is concatenated and quoted as in getNfce. The statement and result set are closed
        // by hand at the end, so an exception while mapping leaves them open.
        PreparedStatement stmt = getConnection().prepareStatement("select * from nfcedet where id_nfce = '" + id_nfce + "';");
        ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
            // One NfceDet per row, with every column copied over. Numeric NULLs become 0 through
            // getInt and getDouble, and text NULLs stay null.
            NfceDet nfceDet = new NfceDet();
            nfceDet.setId(rs.getInt("id"));
            nfceDet.setId_nfce(rs.getInt("id_nfce"));
            nfceDet.setId_produto(rs.getInt("id_produto"));
            nfceDet.setId_lote(rs.getInt("id_lote"));
            nfceDet.setId_ncm(rs.getInt("id_ncm"));
            nfceDet.setId_cest(rs.getInt("id_cest"));
            nfceDet.setId_cfop(rs.getInt("id_cfop"));
            nfceDet.setId_unidade(rs.getInt("id_unidade"));
            nfceDet.setId_cst(rs.getInt("id_cst"));
            nfceDet.setId_cclasstribcst(rs.getInt("id_cclasstribcst"));
            nfceDet.setId_cclasstrib(rs.getInt("id_cclasstrib"));
            nfceDet.setProd_orig(rs.getString("prod_orig"));
            nfceDet.setProd_cprod(rs.getString("prod_cprod"));
            nfceDet.setProd_item(rs.getString("prod_item"));
            nfceDet.setProd_cean(rs.getString("prod_cean"));
            nfceDet.setProd_xprod(rs.getString("prod_xprod"));
            nfceDet.setProd_ncm(rs.getString("prod_ncm"));
            nfceDet.setProd_cest(rs.getString("prod_cest"));
            nfceDet.setProd_cbenef(rs.getString("prod_cbenef"));
            nfceDet.setProd_cfop(rs.getString("prod_cfop"));
            nfceDet.setProd_ucom(rs.getString("prod_ucom"));
            nfceDet.setProd_quantidade(rs.getDouble("prod_quantidade"));
            nfceDet.setProd_quantidadeembalagem(rs.getDouble("prod_quantidadeembalagem"));
            nfceDet.setProd_utrib(rs.getString("prod_utrib"));
            nfceDet.setProd_qtrib(rs.getDouble("prod_qtrib"));
            nfceDet.setProd_vuntrib(rs.getDouble("prod_vuntrib"));
            nfceDet.setProd_preco(rs.getDouble("prod_preco"));
            nfceDet.setProd_desconto(rs.getDouble("prod_desconto"));
            nfceDet.setProd_acrescimo(rs.getDouble("prod_acrescimo"));
            nfceDet.setProd_total(rs.getDouble("prod_total"));
            nfceDet.setProd_subtotal(rs.getDouble("prod_subtotal"));
            nfceDet.setProd_tributos(rs.getDouble("prod_tributos"));
            nfceDet.setProd_infAdProd(rs.getString("prod_infAdProd"));
            nfceDet.setComb_cprodanp(rs.getString("comb_cprodanp"));
            nfceDet.setComb_descanp(rs.getString("comb_descanp"));
            nfceDet.setComb_percentualgaspetroleo(rs.getDouble("comb_percentualgaspetroleo"));
            nfceDet.setComb_percentualgasnaturalnacional(rs.getDouble("comb_percentualgasnaturalnacional"));
            nfceDet.setComb_percentualgasnaturalimportado(rs.getDouble("comb_percentualgasnaturalimportado"));
            nfceDet.setComb_valorpartida(rs.getDouble("comb_valorpartida"));
            nfceDet.setComb_ufcons(rs.getString("comb_ufcons"));
            nfceDet.setIcms_csosn(rs.getString("icms_csosn"));
            nfceDet.setIcms_cst(rs.getString("icms_cst"));
            nfceDet.setIcms_pcredsn(rs.getDouble("icms_pcredsn"));
            nfceDet.setIcms_picms(rs.getDouble("icms_picms"));
            nfceDet.setIcms_vicms(rs.getDouble("icms_vicms"));
            nfceDet.setIcms_modbc(rs.getString("icms_modbc"));
            nfceDet.setIcms_vbc(rs.getDouble("icms_vbc"));
            nfceDet.setIcms_vcredicmssn(rs.getDouble("icms_vcredicmssn"));
            nfceDet.setIcms_vicmsdeson(rs.getDouble("icms_vicmsdeson"));
            nfceDet.setIcms_motdesicms(rs.getString("icms_motdesicms"));
            nfceDet.setIcms_inddeduzdeson(rs.getString("icms_inddeduzdeson"));
            nfceDet.setIcms_predbc(rs.getDouble("icms_predbc"));
            nfceDet.setIcms_picmsst(rs.getDouble("icms_picmsst"));
            nfceDet.setIcms_pmvast(rs.getDouble("icms_pmvast"));
            nfceDet.setIcms_vbcstret(rs.getDouble("icms_vbcstret"));
            nfceDet.setIcms_pst(rs.getDouble("icms_pst"));
            nfceDet.setIcms_vicmsstret(rs.getDouble("icms_vicmsstret"));
            nfceDet.setIcms_predbcst(rs.getDouble("icms_predbcst"));
            nfceDet.setIcms_modbcst(rs.getString("icms_modbcst"));
            nfceDet.setIcms_vbcst(rs.getDouble("icms_vbcst"));
            nfceDet.setIcms_vicmsst(rs.getDouble("icms_vicmsst"));
            nfceDet.setIcms_vicmsop(rs.getDouble("icms_vicmsop"));
            nfceDet.setIcms_pdif(rs.getDouble("icms_pdif"));
            nfceDet.setIcms_vicmsdif(rs.getDouble("icms_vicmsdif"));
            nfceDet.setIcms_vbcfcp(rs.getDouble("icms_vbcfcp"));
            nfceDet.setIcms_pfcp(rs.getDouble("icms_pfcp"));
            nfceDet.setIcms_vfcp(rs.getDouble("icms_vfcp"));
            nfceDet.setIcms_vbcfcpst(rs.getDouble("icms_vbcfcpst"));
            nfceDet.setIcms_pfcpst(rs.getDouble("icms_pfcpst"));
            nfceDet.setIcms_vfcpst(rs.getDouble("icms_vfcpst"));
            nfceDet.setIcms_vbcfcpstret(rs.getDouble("icms_vbcfcpstret"));
            nfceDet.setIcms_pfcpstret(rs.getDouble("icms_pfcpstret"));
            nfceDet.setIcms_vfcpstret(rs.getDouble("icms_vfcpstret"));
            nfceDet.setPis_cst(rs.getString("pis_cst"));
            nfceDet.setPis_tipocalc(rs.getString("pis_tipocalc"));
            nfceDet.setPis_vbc(rs.getDouble("pis_vbc"));
            nfceDet.setPis_ppis(rs.getDouble("pis_ppis"));
            nfceDet.setPis_vpis(rs.getDouble("pis_vpis"));
            nfceDet.setPis_qbcprod(rs.getDouble("pis_qbcprod"));
            nfceDet.setPis_valiqprod(rs.getDouble("pis_valiqprod"));
            nfceDet.setCofins_cst(rs.getString("cofins_cst"));
            nfceDet.setCofins_tipocalc(rs.getString("cofins_tipocalc"));
            nfceDet.setCofins_vbc(rs.getDouble("cofins_vbc"));
            nfceDet.setCofins_pcofins(rs.getDouble("cofins_pcofins"));
            nfceDet.setCofins_vcofins(rs.getDouble("cofins_vcofins"));
            nfceDet.setCofins_qbcprod(rs.getDouble("cofins_qbcprod"));
            nfceDet.setCofins_valiqprod(rs.getDouble("cofins_valiqprod"));
            nfceDet.setIbscbs_cst(rs.getString("ibscbs_cst"));
            nfceDet.setIbscbs_cclasstrib(rs.getString("ibscbs_cclasstrib"));
            nfceDet.setIbscbs_vbc(rs.getDouble("ibscbs_vbc"));
            nfceDet.setIbsuf_aliq(rs.getDouble("ibsuf_aliq"));
            nfceDet.setIbsuf_aliqdif(rs.getDouble("ibsuf_aliqdif"));
            nfceDet.setIbsuf_valordif(rs.getDouble("ibsuf_valordif"));
            nfceDet.setIbsuf_aliqreducao(rs.getDouble("ibsuf_aliqreducao"));
            nfceDet.setIbsuf_aliqefetiva(rs.getDouble("ibsuf_aliqefetiva"));
            nfceDet.setIbsuf_valor(rs.getDouble("ibsuf_valor"));
            nfceDet.setIbsmun_aliq(rs.getDouble("ibsmun_aliq"));
            nfceDet.setIbsmun_aliqdif(rs.getDouble("ibsmun_aliqdif"));
            nfceDet.setIbsmun_valordif(rs.getDouble("ibsmun_valordif"));
            nfceDet.setIbsmun_aliqreducao(rs.getDouble("ibsmun_aliqreducao"));
            nfceDet.setIbsmun_aliqefetiva(rs.getDouble("ibsmun_aliqefetiva"));
            nfceDet.setIbsmun_valor(rs.getDouble("ibsmun_valor"));
            nfceDet.setIbs_valor(rs.getDouble("ibs_valor"));
            nfceDet.setCbs_aliq(rs.getDouble("cbs_aliq"));
            nfceDet.setCbs_aliqdif(rs.getDouble("cbs_aliqdif"));
            nfceDet.setCbs_valordif(rs.getDouble("cbs_valordif"));
            nfceDet.setCbs_aliqreducao(rs.getDouble("cbs_aliqreducao"));
            nfceDet.setCbs_aliqefetiva(rs.getDouble("cbs_aliqefetiva"));
            nfceDet.setCbs_valor(rs.getDouble("cbs_valor"));
            nfceDet.setIbscbs_qbcmono(rs.getDouble("ibscbs_qbcmono"));
            nfceDet.setIbscbs_adremibs(rs.getDouble("ibscbs_adremibs"));
            nfceDet.setIbscbs_adremcbs(rs.getDouble("ibscbs_adremcbs"));
            nfceDet.setIbscbs_vibsmono(rs.getDouble("ibscbs_vibsmono"));
            nfceDet.setIbscbs_vcbsmono(rs.getDouble("ibscbs_vcbsmono"));
            nfceDet.setIbscbs_qbcmonoret(rs.getDouble("ibscbs_qbcmonoret"));
            nfceDet.setIbscbs_adremibsret(rs.getDouble("ibscbs_adremibsret"));
            nfceDet.setIbscbs_vibsmonoret(rs.getDouble("ibscbs_vibsmonoret"));
            nfceDet.setIbscbs_adremcbsret(rs.getDouble("ibscbs_adremcbsret"));
            nfceDet.setIbscbs_vcbsmonoret(rs.getDouble("ibscbs_vcbsmonoret"));
            nfceDet.setIbscbs_vtotibsmonoitem(rs.getDouble("ibscbs_vtotibsmonoitem"));
            nfceDet.setIbscbs_vtotcbsmonoitem(rs.getDouble("ibscbs_vtotcbsmonoitem"));
            // vitem is the last column mapped; each object is added only after all of its fields
            // are set.
            nfceDet.setVitem(rs.getDouble("vitem"));
            lista.add(nfceDet);
        }
        rs.close();
        stmt.close();
        return lista;
    }

    /**
     * Builds the payment lines for a sale by joining each receipt (recebimento) to its payment
     * type (pagamento). Only receipts of type 'VF' whose id_controle equals the sale id are used.
     * A sale with no such receipts gives an empty list.
     */
    public ArrayList<NfceFPag> getListaNfceFPag(int id_venda) throws Exception {
        ArrayList<NfceFPag> lista = new ArrayList<>();
        try (PreparedStatement stmt = getConnection().prepareStatement("SELECT p.tipo_fpag,p.nome,r.valor,p.cartao_tpIntegra,p.cartao_cnpjoperadora,p.cartao_tband,r.numero_nsu " +
                "FROM recebimento r inner join pagamento p on p.id = r.id_pagamento where r.id_controle = '" + id_venda + "' and r.tipo = 'VF';")) {
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                NfceFPag nfceFPag = new NfceFPag();
                // Columns are fetched by labels prefixed with the table alias, such as
                // p.tipo_fpag, so the driver must resolve aliased labels for these lookups to
                // succeed.
                nfceFPag.setFpag_tpag(rs.getString("p.tipo_fpag"));
                nfceFPag.setFpag_xpag(rs.getString("p.nome"));
                nfceFPag.setFpag_vpag(rs.getDouble("r.valor"));
                // Change (troco) is always 0.0 on every payment line; nothing in this query
                // supplies it.
                nfceFPag.setFpag_vtroco(0.0);
                // The label differs in case from cartao_tpIntegra in the select list; JDBC label
                // lookup ignores case, so it still resolves.
                nfceFPag.setCart_tpintegra(rs.getString("p.cartao_tpintegra"));
                nfceFPag.setCart_cnpj(rs.getString("p.cartao_cnpjoperadora"));
                nfceFPag.setCart_tband(rs.getString("p.cartao_tband"));
                // The receipt's numero_nsu is stored as the card authorization code (caut).
                nfceFPag.setCart_caut(rs.getString("r.numero_nsu"));
                lista.add(nfceFPag);
            }
            rs.close();
        }
        return lista;
    }
}
