/*
 * Creates test rows straight through JDBC. con sets the global configuration once and asks a new
 * BancoTeste for a connection; insere, altera and valor each bind positional values and run one
 * statement. empresa and nota combine these into a company with its NFC-e settings and a pending
 * note with items and receipts, and pendente finds that note again through NfceDao.getListaNfce,
 * the same query the monitor uses.
 */
package Nfce;

import Configuracao.Config;
import CyroDor.CyroDor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Random;

/**
 * Test data in the MariaDB that .ci/run starts: a company with its NFC-e settings, and pending
 * notes with two items and two payments, one by card. Numbers are random so runs don't collide.
 */
public class BancoTeste extends Conecxao.GenericDAO {

    /**
     * Shared with other tests, which use it for their own random ids.
     */
    static final Random rnd = new Random();

    public static Connection con() throws Exception {
        // Only the first call sets up the configuration and directories; later calls reuse it.
        if (CyroDor.getConfig() == null) {
            CyroDor.setConfig(new Config());
            NfceFuncoes.diretorios();
        }
        return new BancoTeste().getConnection();
    }

    static PreparedStatement prepara(PreparedStatement st, Object... v) throws Exception {
        for (int i = 0; i < v.length; i++) {
            // JDBC parameters are 1-based, so v[0] binds to the first placeholder.
            st.setObject(i + 1, v[i]);
        }
        return st;
    }

    static int insere(String sql, Object... v) throws Exception {
        PreparedStatement st = prepara(con().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS), v);
        st.executeUpdate();
        ResultSet rs = st.getGeneratedKeys();
        // Depends on the insert producing a generated key; the first key column is returned as the
        // new row's id.
        rs.next();
        int id = rs.getInt(1);
        st.close();
        return id;
    }

    public static void altera(String sql, Object... v) throws Exception {
        PreparedStatement st = prepara(con().prepareStatement(sql), v);
        st.executeUpdate();
        st.close();
    }

    public static String valor(String sql, Object... v) throws Exception {
        PreparedStatement st = prepara(con().prepareStatement(sql), v);
        ResultSet rs = st.executeQuery();
        // Returns the first column of the first row, or null when the query matches nothing.
        String s = rs.next() ? rs.getString(1) : null;
        st.close();
        return s;
    }

    /** A company (UF 35) with its settings; cnpj may be null, senha is the certificate's password. */
    public static int empresa(String cnpj, String senha) throws Exception {
        int id = insere("insert into empresa (cnpj,razao,ie,crt,logradouro,numero,bairro,cod_municipio,municipio,uf,cep) values (?,?,?,?,?,?,?,?,?,?,?)",
                cnpj, "EMPRESA TESTE LTDA", "111222333444", "1", "RUA A", "10", "CENTRO", "3550308", "SAO PAULO", "SP", "01001000");
        insere("insert into nfceconfig (id_empresa,cert_codigouf,cert_tipo,cert_descricao,cert_senha,danfe_idtoken,danfe_codcsc,danfe_urlconsulta,danfe_urlqrcode,monitor_delay,monitor_ambiente,monitor_justcontingencia,monitor_natureza,monitor_modoemissor) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                id, "35", "A1", "cert/teste.pfx", senha, "000001", "CSC123", "http://localhost:8765/consulta", "http://localhost:8765/qrcode?p=", "1", "2", "SEM INTERNET", "VENDA", "1");
        return id;
    }

    /** A pending note of today; chave may be null (a new key is made), dest may be null. */
    public static int nota(int idEmpresa, String chave, String tpEmis, String dest) throws Exception {
        // The sale number links the note (id_venda) to its receipts (id_controle), which is how
        // payments are found for it.
        int venda = rnd.nextInt(1000000000);
        int id = insere("insert into nfce (id_empresa,id_venda,id_cliente,dados_status,ide_chanfe,ide_numero,ide_natop,ide_indpag,ide_mod,ide_serie,ide_dhemi,ide_tpamb,ide_tpnf,ide_iddest,ide_tpemis,ide_finnfe,ide_indfinal,ide_indpres,dest_xnome,dest_cpfcnpj,cont_datahora,cont_motivo,"
                        + "totais_vbc,totais_vicms,totais_vprod,totais_vdesc,totais_vnf,totais_vtributos,totais_vtroco,totais_vnftot) values (?,?,0,'Pendente',?,?,'VENDA','0','65','1',now(),'2','1','1',?,'1','1','1',?,?,now(),?,0,0,30.5,0.5,30,3.1,0,30)",
                idEmpresa, venda, chave, String.valueOf(1 + rnd.nextInt(999999999)), tpEmis, dest == null ? null : "CONSUMIDOR TESTE", dest,
                "1".equals(tpEmis) ? null : "SEM CONEXAO COM A INTERNET NO MOMENTO");
        String det = "insert into nfcedet (id_nfce,prod_item,prod_cprod,prod_cean,prod_xprod,prod_ncm,prod_cfop,prod_ucom,prod_quantidade,prod_utrib,prod_qtrib,prod_vuntrib,prod_preco,prod_desconto,prod_total,prod_subtotal,prod_tributos,prod_orig,icms_csosn,pis_cst,cofins_cst,ibscbs_cst,ibscbs_cclasstrib,ibscbs_vbc,ibsuf_aliq,ibsuf_valor,cbs_aliq,cbs_valor,ibs_valor,vitem) "
                + "values (?,?,?,'SEM GTIN',?,'22021000','5102','UN',?,'UN',?,?,?,?,?,?,?,'0','102','49','49',?,?,?,0.1,0.02,0.9,0.18,0.02,?)";
        // Item 1 is 2 × 10.0 = 20.0 less 0.5 discount = 19.5, and item 2 is 10.5, so the items
        // total 30 with 30.5 in products and 0.5 discount, matching the note; taxes 2.0 + 1.1 =
        // 3.1 also match totais_vtributos.
        insere(det, id, "1", "1", "REFRIGERANTE 2L", 2, 2, 10.0, 10.0, 0.5, 19.5, 20.0, 2.0, "000", "000001", 19.5, 19.5);
        // The second item leaves the IBS/CBS CST and class null with a zero base.
        insere(det, id, "2", "2", "SALGADINHO", 1, 1, 10.5, 10.5, 0.0, 10.5, 10.5, 1.1, null, null, 0, 10.5);
        // Every call inserts two new payment types instead of reusing existing ones.
        int din = insere("insert into pagamento (nome,tipo_fpag) values ('Dinheiro','01')");
        int cartao = insere("insert into pagamento (nome,tipo_fpag,cartao_tpintegra,cartao_cnpjoperadora,cartao_tband) values ('Cartao de Credito','03','2','01425787000104','01')");
        String rec = "insert into recebimento (id_controle,id_pagamento,tipo,valor,numero_nsu) values (?,?,?,?,?)";
        // The two VF receipts, 10.0 in cash and 20.0 by card with an NSU, sum to the note's 30;
        // the third row uses tipo VP.
        insere(rec, venda, din, "VF", 10.0, null);
        insere(rec, venda, cartao, "VF", 20.0, "123456");
        insere(rec, venda, din, "VP", 99.0, null);
        return id;
    }

    /** The pending note as NfceDao.getListaNfce loads it. */
    public static Nfce pendente(int id) throws Exception {
        for (Nfce n : new NfceDao().getListaNfce()) {
            if (n.getId() == id) {
                return n;
            }
        }
        // Fails when the note is missing from the pending list, for example once its status has
        // changed.
        throw new AssertionError("nota " + id + " não está pendente");
    }
}
