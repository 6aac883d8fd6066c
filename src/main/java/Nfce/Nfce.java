/*
 * Carries every column of one nfce row together with the related client, company, item list,
 * payment list and configuration objects, all set and read through plain accessors. ints start at
 * 0, doubles at 0.0, and every String and object reference starts as null until its setter runs.
 * The class never derives one field from another: id_cliente and cliente, id_empresa and empresa,
 * and all the totals are stored independently. A caller that changes one of these must keep the
 * related ones in step itself.
 */
package Nfce;

import Cliente.Cliente;
import Empresa.Empresa;

import java.util.ArrayList;

/**
 * One NFC-e (model 65) as stored in the nfce table, with its client, company, items, payments and configuration.
 */
public class Nfce {

    /**
     * Defaults to 0 until setId runs. equals is Object's identity check, so two instances with the
     * same id are still different objects.
     */
    private int id;
    private int id_empresa;
    private int id_venda;
    /**
     * Only the number is stored; setting it neither loads nor replaces the Cliente held in
     * cliente.
     */
    private int id_cliente;
    /**
     * Stored as given; the class puts no limit on which texts are allowed.
     */
    private String dados_status;
    /**
     * Kept as a String, so leading zeros in the stored text survive where an int or long would
     * drop them.
     */
    private String ide_chaNfe;
    /**
     * A String even though it holds a number: compareTo orders such values as text, so "10" sorts
     * before "9".
     */
    private String ide_numero;
    private String ide_natOp;
    private String ide_indPag;
    private String ide_mod;
    private String ide_serie;
    /**
     * Kept as raw text with no parsing or format check on set, so a malformed value shows up only
     * where it is read later.
     */
    private String ide_dhEmi;
    private String ide_tpamb;
    private String ide_tpNF;
    private String ide_idDest;
    private String ide_tpEmis;
    private String ide_finNFe;
    private String ide_indFinal;
    private String ide_indPres;
    private String dest_xnome;
    private String dest_cpfcnpj;
    private String infAdic_infcpl;
    /**
     * The totais_ fields are doubles, so arithmetic on them carries binary rounding residue: 0.1 +
     * 0.2 gives 0.30000000000000004, which needs rounding before printing or comparing with ==.
     */
    private double totais_vbc;
    private double totais_vicms;
    private double totais_vicmsdeson;
    private double totais_vfcp;
    private double totais_vbcst;
    private double totais_vst;
    private double totais_vfcpst;
    private double totais_vfcpstret;
    private double totais_vprod;
    private double totais_vfrete;
    private double totais_vseg;
    private double totais_vdesc;
    private double totais_vii;
    private double totais_vipi;
    private double totais_vpis;
    private double totais_vcofins;
    private double totais_voutro;
    /**
     * Not computed from the other totais_ fields; the getter returns exactly what the setter
     * received.
     */
    private double totais_vnf;
    private double totais_vTributos;
    /**
     * Negative values are accepted too; no setter in this class checks a range.
     */
    private double totais_vTroco;
    /**
     * The aut_ strings start null, so a field never set and one explicitly set to null read back
     * the same.
     */
    private String aut_datahora;
    private String aut_protocolo;
    private String aut_status;
    private String aut_motivo;
    private String aut_digVal;
    private String aut_qrcode;
    private String aut_cancdatahora;
    private String aut_cancprot;
    private String aut_cancstatus;
    private String aut_canmotivo;
    private String aut_inutdatahora;
    private String aut_inutprot;
    private String aut_inutcstatus;
    private String aut_inutmotivo;
    /**
     * Like the aut_ fields, these start null and are stored exactly as passed in.
     */
    private String cont_datahora;
    private String cont_motivo;
    /**
     * This second block of totais_ doubles starts at 0.0 like the first, so a value never set and
     * one set to zero read back the same.
     */
    private double totais_vis;
    private double totais_vbcibscbs;
    private double totais_vibsufdif;
    private double totais_vibsuf;
    private double totais_vibsmundif;
    private double totais_vibsmun;
    private double totais_vibs;
    private double totais_vcbsdif;
    private double totais_vcbs;
    private double totais_vibsmono;
    private double totais_vcbsmono;
    private double totais_vibsmonoret;
    private double totais_vcbsmonoret;
    /**
     * Independent of totais_vnf: setting one leaves the other unchanged.
     */
    private double totais_vnftot;
    /**
     * The whole document is held as one String; since String is immutable, callers can't alter it
     * through the reference the getter returns.
     */
    private String dados_xml;
    /**
     * Held by reference: changes a caller makes to the Cliente after setCliente are seen through
     * getCliente, because no copy is taken.
     */
    private Cliente cliente;
    private Empresa empresa;
    /**
     * Null until setListaDet runs. The list is shared with whoever set it, so adding or removing
     * items through either reference changes what the other sees.
     */
    private ArrayList<NfceDet> listaDet;
    private ArrayList<NfceFPag> listaFPag;
    /**
     * Stored by reference as given, with no copy and no null check.
     */
    private NfceConfig nfceConfig;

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

    public int getId_venda() {
        return id_venda;
    }

    public void setId_venda(int id_venda) {
        this.id_venda = id_venda;
    }

    public int getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(int id_cliente) {
        this.id_cliente = id_cliente;
    }

    public String getDados_status() {
        return dados_status;
    }

    public void setDados_status(String dados_status) {
        this.dados_status = dados_status;
    }

    public String getIde_chaNfe() {
        return ide_chaNfe;
    }

    public void setIde_chaNfe(String ide_chaNfe) {
        this.ide_chaNfe = ide_chaNfe;
    }

    public String getIde_numero() {
        return ide_numero;
    }

    public void setIde_numero(String ide_numero) {
        this.ide_numero = ide_numero;
    }

    public String getIde_natOp() {
        return ide_natOp;
    }

    public void setIde_natOp(String ide_natOp) {
        this.ide_natOp = ide_natOp;
    }

    public void setIde_indPag(String ide_indPag) {
        this.ide_indPag = ide_indPag;
    }

    public String getIde_mod() {
        return ide_mod;
    }

    public void setIde_mod(String ide_mod) {
        this.ide_mod = ide_mod;
    }

    public String getIde_serie() {
        return ide_serie;
    }

    public void setIde_serie(String ide_serie) {
        this.ide_serie = ide_serie;
    }

    public String getIde_dhEmi() {
        return ide_dhEmi;
    }

    public void setIde_dhEmi(String ide_dhEmi) {
        this.ide_dhEmi = ide_dhEmi;
    }

    public String getIde_tpamb() {
        return ide_tpamb;
    }

    public void setIde_tpamb(String ide_tpamb) {
        this.ide_tpamb = ide_tpamb;
    }

    public String getIde_tpNF() {
        return ide_tpNF;
    }

    public void setIde_tpNF(String ide_tpNF) {
        this.ide_tpNF = ide_tpNF;
    }

    public String getIde_idDest() {
        return ide_idDest;
    }

    public void setIde_idDest(String ide_idDest) {
        this.ide_idDest = ide_idDest;
    }

    public String getIde_tpEmis() {
        return ide_tpEmis;
    }

    public void setIde_tpEmis(String ide_tpEmis) {
        this.ide_tpEmis = ide_tpEmis;
    }

    public String getIde_finNFe() {
        return ide_finNFe;
    }

    public void setIde_finNFe(String ide_finNFe) {
        this.ide_finNFe = ide_finNFe;
    }

    public String getIde_indFinal() {
        return ide_indFinal;
    }

    public void setIde_indFinal(String ide_indFinal) {
        this.ide_indFinal = ide_indFinal;
    }

    public String getIde_indPres() {
        return ide_indPres;
    }

    public void setIde_indPres(String ide_indPres) {
        this.ide_indPres = ide_indPres;
    }

    public String getDest_xnome() {
        return dest_xnome;
    }

    public void setDest_xnome(String dest_xnome) {
        this.dest_xnome = dest_xnome;
    }

    public String getDest_cpfcnpj() {
        return dest_cpfcnpj;
    }

    public void setDest_cpfcnpj(String dest_cpfcnpj) {
        this.dest_cpfcnpj = dest_cpfcnpj;
    }

    public String getInfAdic_infcpl() {
        return infAdic_infcpl;
    }

    public void setInfAdic_infcpl(String infAdic_infcpl) {
        this.infAdic_infcpl = infAdic_infcpl;
    }

    public double getTotais_vbc() {
        return totais_vbc;
    }

    public void setTotais_vbc(double totais_vbc) {
        this.totais_vbc = totais_vbc;
    }

    public double getTotais_vicms() {
        return totais_vicms;
    }

    public void setTotais_vicms(double totais_vicms) {
        this.totais_vicms = totais_vicms;
    }

    public double getTotais_vicmsdeson() {
        return totais_vicmsdeson;
    }

    public void setTotais_vicmsdeson(double totais_vicmsdeson) {
        this.totais_vicmsdeson = totais_vicmsdeson;
    }

    public double getTotais_vfcp() {
        return totais_vfcp;
    }

    public void setTotais_vfcp(double totais_vfcp) {
        this.totais_vfcp = totais_vfcp;
    }

    public double getTotais_vbcst() {
        return totais_vbcst;
    }

    public void setTotais_vbcst(double totais_vbcst) {
        this.totais_vbcst = totais_vbcst;
    }

    public double getTotais_vst() {
        return totais_vst;
    }

    public void setTotais_vst(double totais_vst) {
        this.totais_vst = totais_vst;
    }

    public double getTotais_vfcpst() {
        return totais_vfcpst;
    }

    public void setTotais_vfcpst(double totais_vfcpst) {
        this.totais_vfcpst = totais_vfcpst;
    }

    public double getTotais_vfcpstret() {
        return totais_vfcpstret;
    }

    public void setTotais_vfcpstret(double totais_vfcpstret) {
        this.totais_vfcpstret = totais_vfcpstret;
    }

    public double getTotais_vprod() {
        return totais_vprod;
    }

    public void setTotais_vprod(double totais_vprod) {
        this.totais_vprod = totais_vprod;
    }

    public double getTotais_vfrete() {
        return totais_vfrete;
    }

    public void setTotais_vfrete(double totais_vfrete) {
        this.totais_vfrete = totais_vfrete;
    }

    public double getTotais_vseg() {
        return totais_vseg;
    }

    public void setTotais_vseg(double totais_vseg) {
        this.totais_vseg = totais_vseg;
    }

    public double getTotais_vdesc() {
        return totais_vdesc;
    }

    public void setTotais_vdesc(double totais_vdesc) {
        this.totais_vdesc = totais_vdesc;
    }

    public double getTotais_vii() {
        return totais_vii;
    }

    public void setTotais_vii(double totais_vii) {
        this.totais_vii = totais_vii;
    }

    public double getTotais_vipi() {
        return totais_vipi;
    }

    public void setTotais_vipi(double totais_vipi) {
        this.totais_vipi = totais_vipi;
    }

    public double getTotais_vpis() {
        return totais_vpis;
    }

    public void setTotais_vpis(double totais_vpis) {
        this.totais_vpis = totais_vpis;
    }

    public double getTotais_vcofins() {
        return totais_vcofins;
    }

    public void setTotais_vcofins(double totais_vcofins) {
        this.totais_vcofins = totais_vcofins;
    }

    public double getTotais_voutro() {
        return totais_voutro;
    }

    public void setTotais_voutro(double totais_voutro) {
        this.totais_voutro = totais_voutro;
    }

    public double getTotais_vnf() {
        return totais_vnf;
    }

    /**
     * Stores the value unrounded; for example, 10.005 comes back from getTotais_vnf as the same
     * double.
     */
    public void setTotais_vnf(double totais_vnf) {
        this.totais_vnf = totais_vnf;
    }

    public double getTotais_vTributos() {
        return totais_vTributos;
    }

    public void setTotais_vTributos(double totais_vTributos) {
        this.totais_vTributos = totais_vTributos;
    }

    public double getTotais_vTroco() {
        return totais_vTroco;
    }

    public void setTotais_vTroco(double totais_vTroco) {
        this.totais_vTroco = totais_vTroco;
    }

    public String getAut_datahora() {
        return aut_datahora;
    }

    public void setAut_datahora(String aut_datahora) {
        this.aut_datahora = aut_datahora;
    }

    public String getAut_protocolo() {
        return aut_protocolo;
    }

    public void setAut_protocolo(String aut_protocolo) {
        this.aut_protocolo = aut_protocolo;
    }

    public String getAut_status() {
        return aut_status;
    }

    public void setAut_status(String aut_status) {
        this.aut_status = aut_status;
    }

    public String getAut_motivo() {
        return aut_motivo;
    }

    public void setAut_motivo(String aut_motivo) {
        this.aut_motivo = aut_motivo;
    }

    public String getAut_digVal() {
        return aut_digVal;
    }

    public void setAut_digVal(String aut_digVal) {
        this.aut_digVal = aut_digVal;
    }

    public String getAut_qrcode() {
        return aut_qrcode;
    }

    public void setAut_qrcode(String aut_qrcode) {
        this.aut_qrcode = aut_qrcode;
    }

    public void setAut_cancdatahora(String aut_cancdatahora) {
        this.aut_cancdatahora = aut_cancdatahora;
    }

    public void setAut_cancprot(String aut_cancprot) {
        this.aut_cancprot = aut_cancprot;
    }

    public void setAut_cancstatus(String aut_cancstatus) {
        this.aut_cancstatus = aut_cancstatus;
    }

    public void setAut_canmotivo(String aut_canmotivo) {
        this.aut_canmotivo = aut_canmotivo;
    }

    public void setAut_inutdatahora(String aut_inutdatahora) {
        this.aut_inutdatahora = aut_inutdatahora;
    }

    public void setAut_inutprot(String aut_inutprot) {
        this.aut_inutprot = aut_inutprot;
    }

    public void setAut_inutcstatus(String aut_inutcstatus) {
        this.aut_inutcstatus = aut_inutcstatus;
    }

    public void setAut_inutmotivo(String aut_inutmotivo) {
        this.aut_inutmotivo = aut_inutmotivo;
    }

    public String getCont_datahora() {
        return cont_datahora;
    }

    public void setCont_datahora(String cont_datahora) {
        this.cont_datahora = cont_datahora;
    }

    public String getCont_motivo() {
        return cont_motivo;
    }

    public void setCont_motivo(String cont_motivo) {
        this.cont_motivo = cont_motivo;
    }

    public double getTotais_vis() {
        return totais_vis;
    }

    public void setTotais_vis(double totais_vis) {
        this.totais_vis = totais_vis;
    }

    public double getTotais_vbcibscbs() {
        return totais_vbcibscbs;
    }

    public void setTotais_vbcibscbs(double totais_vbcibscbs) {
        this.totais_vbcibscbs = totais_vbcibscbs;
    }

    public double getTotais_vibsufdif() {
        return totais_vibsufdif;
    }

    public void setTotais_vibsufdif(double totais_vibsufdif) {
        this.totais_vibsufdif = totais_vibsufdif;
    }

    public double getTotais_vibsuf() {
        return totais_vibsuf;
    }

    public void setTotais_vibsuf(double totais_vibsuf) {
        this.totais_vibsuf = totais_vibsuf;
    }

    public double getTotais_vibsmundif() {
        return totais_vibsmundif;
    }

    public void setTotais_vibsmundif(double totais_vibsmundif) {
        this.totais_vibsmundif = totais_vibsmundif;
    }

    public double getTotais_vibsmun() {
        return totais_vibsmun;
    }

    public void setTotais_vibsmun(double totais_vibsmun) {
        this.totais_vibsmun = totais_vibsmun;
    }

    public double getTotais_vibs() {
        return totais_vibs;
    }

    public void setTotais_vibs(double totais_vibs) {
        this.totais_vibs = totais_vibs;
    }

    public double getTotais_vcbsdif() {
        return totais_vcbsdif;
    }

    public void setTotais_vcbsdif(double totais_vcbsdif) {
        this.totais_vcbsdif = totais_vcbsdif;
    }

    public double getTotais_vcbs() {
        return totais_vcbs;
    }

    public void setTotais_vcbs(double totais_vcbs) {
        this.totais_vcbs = totais_vcbs;
    }

    public double getTotais_vibsmono() {
        return totais_vibsmono;
    }

    public void setTotais_vibsmono(double totais_vibsmono) {
        this.totais_vibsmono = totais_vibsmono;
    }

    public double getTotais_vcbsmono() {
        return totais_vcbsmono;
    }

    public void setTotais_vcbsmono(double totais_vcbsmono) {
        this.totais_vcbsmono = totais_vcbsmono;
    }

    public double getTotais_vibsmonoret() {
        return totais_vibsmonoret;
    }

    public void setTotais_vibsmonoret(double totais_vibsmonoret) {
        this.totais_vibsmonoret = totais_vibsmonoret;
    }

    public double getTotais_vcbsmonoret() {
        return totais_vcbsmonoret;
    }

    public void setTotais_vcbsmonoret(double totais_vcbsmonoret) {
        this.totais_vcbsmonoret = totais_vcbsmonoret;
    }

    public double getTotais_vnftot() {
        return totais_vnftot;
    }

    /**
     * No check ties this value to the sum of the other totais_ setters' values.
     */
    public void setTotais_vnftot(double totais_vnftot) {
        this.totais_vnftot = totais_vnftot;
    }

    public String getDados_xml() {
        return dados_xml;
    }

    /**
     * Replaces the stored text wholesale; nothing in the class keeps it consistent with the field
     * values.
     */
    public void setDados_xml(String dados_xml) {
        this.dados_xml = dados_xml;
    }

    public Cliente getCliente() {
        return cliente;
    }

    /**
     * Leaves id_cliente untouched, so callers that change the client set both.
     */
    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * Leaves id_empresa untouched, so the number and the object can point at different companies
     * unless the caller sets both.
     */
    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the stored list itself, not a copy. If another part of the program adds to the list
     * while it is being iterated, ArrayList's iterator can throw ConcurrentModificationException.
     */
    public ArrayList<NfceDet> getListaDet() {
        return listaDet;
    }

    /**
     * Accepts null, which getListaDet then returns, so readers must check for null before
     * iterating.
     */
    public void setListaDet(ArrayList<NfceDet> listaDet) {
        this.listaDet = listaDet;
    }

    public ArrayList<NfceFPag> getListaFPag() {
        return listaFPag;
    }

    /**
     * Same sharing as setListaDet: the caller's list becomes the stored one, with no copy.
     */
    public void setListaFPag(ArrayList<NfceFPag> listaFPag) {
        this.listaFPag = listaFPag;
    }

    public NfceConfig getNfceConfig() {
        return nfceConfig;
    }

    /**
     * Stored by reference; a later change to the passed object is visible through getNfceConfig.
     */
    public void setNfceConfig(NfceConfig nfceConfig) {
        this.nfceConfig = nfceConfig;
    }
}
