/*
 * Mutable per-item data that NfceArqXml.envio turns into one det element; every getter returns its
 * field as stored, with doubles defaulting to 0 and Strings to null. The prod_ and comb_ fields
 * feed the prod group, the icms_, pis_ and cofins_ fields feed the ICMS, PIS and COFINS groups,
 * and the ibscbs_, ibsuf_, ibsmun_, ibs_ and cbs_ fields feed the IBS/CBS groups. Zero and empty
 * values matter: a null or empty String drops its tag, a zero double drops its tag wherever the
 * tag is ?-marked, and comb_cprodanp, icms_csosn and the CST fields decide which groups exist at
 * all.
 */
package Nfce;

/**
 * One item (det) of an NFC-e, as stored in the nfcedet table.
 */
public class NfceDet {

    private int id;
    private int id_nfce;
    private int id_produto;
    private int id_lote;
    private int id_ncm;
    private int id_cest;
    private int id_cfop;
    private int id_unidade;
    private int id_cst;
    private int id_cclasstribcst;
    private int id_cclasstrib;
    /**
     * Written as orig, the first tag of whichever ICMS group is chosen; a null or empty value
     * leaves orig out.
     */
    private String prod_orig;
    /**
     * Becomes cProd, the first tag of prod; like every String that is written, its &, < and > are
     * escaped.
     */
    private String prod_cprod;
    private String prod_item;
    /**
     * Written twice, as cEAN and as cEANTrib, so both tags always carry the same value.
     */
    private String prod_cean;
    private String prod_xprod;
    /**
     * prod_ncm, prod_cest, prod_cbenef and prod_cfop become NCM, CEST, cBenef and CFOP in that
     * order, and any null or empty one is simply omitted.
     */
    private String prod_ncm;
    private String prod_cest;
    private String prod_cbenef;
    private String prod_cfop;
    private String prod_ucom;
    /**
     * Becomes qCom with 4 decimals because the tag name starts with q; zero is still written.
     */
    private double prod_quantidade;
    private double prod_quantidadeembalagem;
    /**
     * Becomes uTrib, written right after cEANTrib.
     */
    private String prod_utrib;
    /**
     * Becomes qTrib with 4 decimals, written even at zero, like qCom.
     */
    private double prod_qtrib;
    /**
     * Formatted to 10 decimals before it reaches the group writer, so it arrives as text and is
     * never dropped as zero.
     */
    private double prod_vuntrib;
    /**
     * Becomes vUnCom at 10 decimals instead of the 2 decimals other v tags get; e.g. 2.5 passes as
     * a 10-decimal string.
     */
    private double prod_preco;
    /**
     * Becomes vDesc with 2 decimals only when nonzero; 0 leaves the tag out.
     */
    private double prod_desconto;
    /**
     * Becomes vOutro, which is likewise omitted at 0.
     */
    private double prod_acrescimo;
    private double prod_total;
    /**
     * Becomes vProd with 2 decimals and is written even at 0.
     */
    private double prod_subtotal;
    private double prod_tributos;
    /**
     * Optional infAdProd, written after the imposto group inside det; null or empty omits it.
     */
    private String prod_infAdProd;
    /**
     * Gates the comb group: the other comb_ fields are written only when this is non-empty.
     */
    private String comb_cprodanp;
    private String comb_descanp;
    /**
     * The three comb_percentual fields become pGLP, pGNn and pGNi with 4 decimals, and each is
     * omitted at 0.
     */
    private double comb_percentualgaspetroleo;
    private double comb_percentualgasnaturalnacional;
    private double comb_percentualgasnaturalimportado;
    /**
     * Becomes vPart with 2 decimals and is omitted at 0; comb_ufcons then closes the group as
     * UFCons.
     */
    private double comb_valorpartida;
    private String comb_ufcons;
    /**
     * A non-empty value sends the item to an ICMSSN group and icms_cst is then ignored; e.g. 300
     * maps to ICMSSN102 and 203 to ICMSSN202.
     */
    private String icms_csosn;
    /**
     * Read only when icms_csosn is null or empty; e.g. 41 and 50 map to ICMS40, and 02 maps to
     * ICMS90.
     */
    private String icms_cst;
    /**
     * icms_pcredsn and icms_vcredicmssn are always written in ICMSSN101, written when nonzero in
     * the Simples default group, and absent from every other group.
     */
    private double icms_pcredsn;
    /**
     * Becomes pICMS with 4 decimals; it is required in ICMS00, ICMS20 and ICMS70, ?-marked in
     * ICMS51 and the default groups, and absent from the rest.
     */
    private double icms_picms;
    private double icms_vicms;
    /**
     * A String, so a zero value is never dropped; only null or empty omits modBC, and icms_modbcst
     * behaves the same way for modBCST.
     */
    private String icms_modbc;
    private double icms_vbc;
    private double icms_vcredicmssn;
    /**
     * A positive value makes motDesICMS and indDeduzDeson appear; at 0 those two are nulled and
     * vICMSDeson itself is dropped, since it is ?-marked wherever it occurs.
     */
    private double icms_vicmsdeson;
    private String icms_motdesicms;
    private String icms_inddeduzdeson;
    /**
     * Becomes pRedBC with 4 decimals; it is required in ICMS20 and ICMS70 and ?-marked in ICMS51
     * and the default groups.
     */
    private double icms_predbc;
    private double icms_picmsst;
    private double icms_pmvast;
    /**
     * The six ST-retained fields (vbcstret, pst, vicmsstret, vbcfcpstret, pfcpstret, vfcpstret)
     * are written only in ICMSSN500 and ICMS60, each omitted at 0.
     */
    private double icms_vbcstret;
    private double icms_pst;
    private double icms_vicmsstret;
    private double icms_predbcst;
    private String icms_modbcst;
    private double icms_vbcst;
    private double icms_vicmsst;
    /**
     * icms_vicmsop, icms_pdif and icms_vicmsdif appear only in ICMS51, each omitted at 0.
     */
    private double icms_vicmsop;
    private double icms_pdif;
    private double icms_vicmsdif;
    /**
     * vBCFCP is not part of ICMS00, which writes only pFCP and vFCP; it appears in ICMS20, ICMS70,
     * ICMS51 and the non-Simples default group.
     */
    private double icms_vbcfcp;
    private double icms_pfcp;
    private double icms_vfcp;
    /**
     * This trio belongs to the st fragment, so it appears only in ICMS70 and the default groups,
     * each value omitted at 0.
     */
    private double icms_vbcfcpst;
    private double icms_pfcpst;
    private double icms_vfcpst;
    private double icms_vbcfcpstret;
    private double icms_pfcpstret;
    private double icms_vfcpstret;
    /**
     * Selects the PIS group: 01 or 02 gives PISAliq, 03 PISQtde, 04 to 09 PISNT, and anything else
     * PISOutr; null or empty writes no PIS at all.
     */
    private String pis_cst;
    private String pis_tipocalc;
    private double pis_vbc;
    private double pis_ppis;
    private double pis_vpis;
    /**
     * Under PISOutr a positive value switches to the quantity form, qBCProd and vAliqProd, both
     * with 4 decimals, in place of vBC and pPIS.
     */
    private double pis_qbcprod;
    private double pis_valiqprod;
    /**
     * Handled exactly like pis_cst and produces COFINSAliq, COFINSQtde, COFINSNT or COFINSOutr;
     * cofins_qbcprod switches COFINSOutr the same way.
     */
    private String cofins_cst;
    private String cofins_tipocalc;
    private double cofins_vbc;
    private double cofins_pcofins;
    private double cofins_vcofins;
    private double cofins_qbcprod;
    private double cofins_valiqprod;
    /**
     * Null or empty skips the whole IBSCBS block; otherwise NfceFuncoes.temGrupoIBSCBS decides
     * whether the rate groups are written, and NfceFuncoes.temGrupoReducao decides whether each
     * one gets gRed.
     */
    private String ibscbs_cst;
    /**
     * Becomes cClassTrib, written right after CST and outside gIBSCBS.
     */
    private String ibscbs_cclasstrib;
    /**
     * Becomes the vBC of gIBSCBS and is written even at 0.
     */
    private double ibscbs_vbc;
    /**
     * Becomes pIBSUF with 4 decimals and is always present inside gIBSUF.
     */
    private double ibsuf_aliq;
    /**
     * Only a positive value adds gDif, with this value as pDif and ibsuf_valordif as vDif; 0 or a
     * negative value omits the group.
     */
    private double ibsuf_aliqdif;
    private double ibsuf_valordif;
    /**
     * Together with ibsuf_aliqefetiva it fills gRed as pRedAliq and pAliqEfet, both with 4
     * decimals, when the CST calls for that group.
     */
    private double ibsuf_aliqreducao;
    private double ibsuf_aliqefetiva;
    /**
     * Becomes vIBSUF, formatted by Funcoes.formatoReal2Casas instead of the 2-decimal path in
     * grupo.
     */
    private double ibsuf_valor;
    /**
     * The ibsmun_ fields mirror the ibsuf_ ones and fill gIBSMun, which is written right after
     * gIBSUF.
     */
    private double ibsmun_aliq;
    private double ibsmun_aliqdif;
    private double ibsmun_valordif;
    private double ibsmun_aliqreducao;
    private double ibsmun_aliqefetiva;
    private double ibsmun_valor;
    private double ibs_valor;
    private double cbs_aliq;
    private double cbs_aliqdif;
    private double cbs_valordif;
    private double cbs_aliqreducao;
    private double cbs_aliqefetiva;
    private double cbs_valor;
    private double ibscbs_qbcmono;
    private double ibscbs_adremibs;
    private double ibscbs_adremcbs;
    private double ibscbs_vibsmono;
    private double ibscbs_vcbsmono;
    private double ibscbs_qbcmonoret;
    private double ibscbs_adremibsret;
    private double ibscbs_vibsmonoret;
    private double ibscbs_adremcbsret;
    private double ibscbs_vcbsmonoret;
    private double ibscbs_vtotibsmonoitem;
    private double ibscbs_vtotcbsmonoitem;
    private double vitem;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_nfce(int id_nfce) {
        this.id_nfce = id_nfce;
    }

    public void setId_produto(int id_produto) {
        this.id_produto = id_produto;
    }

    public void setId_lote(int id_lote) {
        this.id_lote = id_lote;
    }

    public void setId_ncm(int id_ncm) {
        this.id_ncm = id_ncm;
    }

    public void setId_cest(int id_cest) {
        this.id_cest = id_cest;
    }

    public void setId_cfop(int id_cfop) {
        this.id_cfop = id_cfop;
    }

    public void setId_unidade(int id_unidade) {
        this.id_unidade = id_unidade;
    }

    public void setId_cst(int id_cst) {
        this.id_cst = id_cst;
    }

    public void setId_cclasstribcst(int id_cclasstribcst) {
        this.id_cclasstribcst = id_cclasstribcst;
    }

    public void setId_cclasstrib(int id_cclasstrib) {
        this.id_cclasstrib = id_cclasstrib;
    }

    public String getProd_orig() {
        return prod_orig;
    }

    public void setProd_orig(String prod_orig) {
        this.prod_orig = prod_orig;
    }

    public String getProd_cprod() {
        return prod_cprod;
    }

    public void setProd_cprod(String prod_cprod) {
        this.prod_cprod = prod_cprod;
    }

    public void setProd_item(String prod_item) {
        this.prod_item = prod_item;
    }

    public String getProd_cean() {
        return prod_cean;
    }

    public void setProd_cean(String prod_cean) {
        this.prod_cean = prod_cean;
    }

    public String getProd_xprod() {
        return prod_xprod;
    }

    public void setProd_xprod(String prod_xprod) {
        this.prod_xprod = prod_xprod;
    }

    public String getProd_ncm() {
        return prod_ncm;
    }

    public void setProd_ncm(String prod_ncm) {
        this.prod_ncm = prod_ncm;
    }

    public String getProd_cest() {
        return prod_cest;
    }

    public void setProd_cest(String prod_cest) {
        this.prod_cest = prod_cest;
    }

    public String getProd_cbenef() {
        return prod_cbenef;
    }

    public void setProd_cbenef(String prod_cbenef) {
        this.prod_cbenef = prod_cbenef;
    }

    public String getProd_cfop() {
        return prod_cfop;
    }

    public void setProd_cfop(String prod_cfop) {
        this.prod_cfop = prod_cfop;
    }

    public String getProd_ucom() {
        return prod_ucom;
    }

    public void setProd_ucom(String prod_ucom) {
        this.prod_ucom = prod_ucom;
    }

    public double getProd_quantidade() {
        return prod_quantidade;
    }

    public void setProd_quantidade(double prod_quantidade) {
        this.prod_quantidade = prod_quantidade;
    }

    public void setProd_quantidadeembalagem(double prod_quantidadeembalagem) {
        this.prod_quantidadeembalagem = prod_quantidadeembalagem;
    }

    public String getProd_utrib() {
        return prod_utrib;
    }

    public void setProd_utrib(String prod_utrib) {
        this.prod_utrib = prod_utrib;
    }

    public double getProd_qtrib() {
        return prod_qtrib;
    }

    public void setProd_qtrib(double prod_qtrib) {
        this.prod_qtrib = prod_qtrib;
    }

    public double getProd_vuntrib() {
        return prod_vuntrib;
    }

    public void setProd_vuntrib(double prod_vuntrib) {
        this.prod_vuntrib = prod_vuntrib;
    }

    public double getProd_preco() {
        return prod_preco;
    }

    public void setProd_preco(double prod_preco) {
        this.prod_preco = prod_preco;
    }

    public double getProd_desconto() {
        return prod_desconto;
    }

    public void setProd_desconto(double prod_desconto) {
        this.prod_desconto = prod_desconto;
    }

    public double getProd_acrescimo() {
        return prod_acrescimo;
    }

    public void setProd_acrescimo(double prod_acrescimo) {
        this.prod_acrescimo = prod_acrescimo;
    }

    public void setProd_total(double prod_total) {
        this.prod_total = prod_total;
    }

    public double getProd_subtotal() {
        return prod_subtotal;
    }

    public void setProd_subtotal(double prod_subtotal) {
        this.prod_subtotal = prod_subtotal;
    }

    public double getProd_tributos() {
        return prod_tributos;
    }

    public void setProd_tributos(double prod_tributos) {
        this.prod_tributos = prod_tributos;
    }

    public String getProd_infAdProd() {
        return prod_infAdProd;
    }

    public void setProd_infAdProd(String prod_infAdProd) {
        this.prod_infAdProd = prod_infAdProd;
    }

    public String getComb_cprodanp() {
        return comb_cprodanp;
    }

    public void setComb_cprodanp(String comb_cprodanp) {
        this.comb_cprodanp = comb_cprodanp;
    }

    public String getComb_descanp() {
        return comb_descanp;
    }

    public void setComb_descanp(String comb_descanp) {
        this.comb_descanp = comb_descanp;
    }

    public double getComb_percentualgaspetroleo() {
        return comb_percentualgaspetroleo;
    }

    public void setComb_percentualgaspetroleo(double comb_percentualgaspetroleo) {
        this.comb_percentualgaspetroleo = comb_percentualgaspetroleo;
    }

    public double getComb_percentualgasnaturalnacional() {
        return comb_percentualgasnaturalnacional;
    }

    public void setComb_percentualgasnaturalnacional(double comb_percentualgasnaturalnacional) {
        this.comb_percentualgasnaturalnacional = comb_percentualgasnaturalnacional;
    }

    public double getComb_percentualgasnaturalimportado() {
        return comb_percentualgasnaturalimportado;
    }

    public void setComb_percentualgasnaturalimportado(double comb_percentualgasnaturalimportado) {
        this.comb_percentualgasnaturalimportado = comb_percentualgasnaturalimportado;
    }

    public double getComb_valorpartida() {
        return comb_valorpartida;
    }

    public void setComb_valorpartida(double comb_valorpartida) {
        this.comb_valorpartida = comb_valorpartida;
    }

    public String getComb_ufcons() {
        return comb_ufcons;
    }

    public void setComb_ufcons(String comb_ufcons) {
        this.comb_ufcons = comb_ufcons;
    }

    public String getIcms_csosn() {
        return icms_csosn;
    }

    public void setIcms_csosn(String icms_csosn) {
        this.icms_csosn = icms_csosn;
    }

    public String getIcms_cst() {
        return icms_cst;
    }

    public void setIcms_cst(String icms_cst) {
        this.icms_cst = icms_cst;
    }

    public double getIcms_pcredsn() {
        return icms_pcredsn;
    }

    public void setIcms_pcredsn(double icms_pcredsn) {
        this.icms_pcredsn = icms_pcredsn;
    }

    public double getIcms_picms() {
        return icms_picms;
    }

    public void setIcms_picms(double icms_picms) {
        this.icms_picms = icms_picms;
    }

    public double getIcms_vicms() {
        return icms_vicms;
    }

    public void setIcms_vicms(double icms_vicms) {
        this.icms_vicms = icms_vicms;
    }

    public String getIcms_modbc() {
        return icms_modbc;
    }

    public void setIcms_modbc(String icms_modbc) {
        this.icms_modbc = icms_modbc;
    }

    public double getIcms_vbc() {
        return icms_vbc;
    }

    public void setIcms_vbc(double icms_vbc) {
        this.icms_vbc = icms_vbc;
    }

    public double getIcms_vcredicmssn() {
        return icms_vcredicmssn;
    }

    public void setIcms_vcredicmssn(double icms_vcredicmssn) {
        this.icms_vcredicmssn = icms_vcredicmssn;
    }

    public double getIcms_vicmsdeson() {
        return icms_vicmsdeson;
    }

    public void setIcms_vicmsdeson(double icms_vicmsdeson) {
        this.icms_vicmsdeson = icms_vicmsdeson;
    }

    public String getIcms_motdesicms() {
        return icms_motdesicms;
    }

    public void setIcms_motdesicms(String icms_motdesicms) {
        this.icms_motdesicms = icms_motdesicms;
    }

    public String getIcms_inddeduzdeson() {
        return icms_inddeduzdeson;
    }

    public void setIcms_inddeduzdeson(String icms_inddeduzdeson) {
        this.icms_inddeduzdeson = icms_inddeduzdeson;
    }

    public double getIcms_predbc() {
        return icms_predbc;
    }

    public void setIcms_predbc(double icms_predbc) {
        this.icms_predbc = icms_predbc;
    }

    public double getIcms_picmsst() {
        return icms_picmsst;
    }

    public void setIcms_picmsst(double icms_picmsst) {
        this.icms_picmsst = icms_picmsst;
    }

    public double getIcms_pmvast() {
        return icms_pmvast;
    }

    public void setIcms_pmvast(double icms_pmvast) {
        this.icms_pmvast = icms_pmvast;
    }

    public double getIcms_vbcstret() {
        return icms_vbcstret;
    }

    public void setIcms_vbcstret(double icms_vbcstret) {
        this.icms_vbcstret = icms_vbcstret;
    }

    public double getIcms_pst() {
        return icms_pst;
    }

    public void setIcms_pst(double icms_pst) {
        this.icms_pst = icms_pst;
    }

    public double getIcms_vicmsstret() {
        return icms_vicmsstret;
    }

    public void setIcms_vicmsstret(double icms_vicmsstret) {
        this.icms_vicmsstret = icms_vicmsstret;
    }

    public double getIcms_predbcst() {
        return icms_predbcst;
    }

    public void setIcms_predbcst(double icms_predbcst) {
        this.icms_predbcst = icms_predbcst;
    }

    public String getIcms_modbcst() {
        return icms_modbcst;
    }

    public void setIcms_modbcst(String icms_modbcst) {
        this.icms_modbcst = icms_modbcst;
    }

    public double getIcms_vbcst() {
        return icms_vbcst;
    }

    public void setIcms_vbcst(double icms_vbcst) {
        this.icms_vbcst = icms_vbcst;
    }

    public double getIcms_vicmsst() {
        return icms_vicmsst;
    }

    public void setIcms_vicmsst(double icms_vicmsst) {
        this.icms_vicmsst = icms_vicmsst;
    }

    public double getIcms_vicmsop() {
        return icms_vicmsop;
    }

    public void setIcms_vicmsop(double icms_vicmsop) {
        this.icms_vicmsop = icms_vicmsop;
    }

    public double getIcms_pdif() {
        return icms_pdif;
    }

    public void setIcms_pdif(double icms_pdif) {
        this.icms_pdif = icms_pdif;
    }

    public double getIcms_vicmsdif() {
        return icms_vicmsdif;
    }

    public void setIcms_vicmsdif(double icms_vicmsdif) {
        this.icms_vicmsdif = icms_vicmsdif;
    }

    public double getIcms_vbcfcp() {
        return icms_vbcfcp;
    }

    public void setIcms_vbcfcp(double icms_vbcfcp) {
        this.icms_vbcfcp = icms_vbcfcp;
    }

    public double getIcms_pfcp() {
        return icms_pfcp;
    }

    public void setIcms_pfcp(double icms_pfcp) {
        this.icms_pfcp = icms_pfcp;
    }

    public double getIcms_vfcp() {
        return icms_vfcp;
    }

    public void setIcms_vfcp(double icms_vfcp) {
        this.icms_vfcp = icms_vfcp;
    }

    public double getIcms_vbcfcpst() {
        return icms_vbcfcpst;
    }

    public void setIcms_vbcfcpst(double icms_vbcfcpst) {
        this.icms_vbcfcpst = icms_vbcfcpst;
    }

    public double getIcms_pfcpst() {
        return icms_pfcpst;
    }

    public void setIcms_pfcpst(double icms_pfcpst) {
        this.icms_pfcpst = icms_pfcpst;
    }

    public double getIcms_vfcpst() {
        return icms_vfcpst;
    }

    public void setIcms_vfcpst(double icms_vfcpst) {
        this.icms_vfcpst = icms_vfcpst;
    }

    public double getIcms_vbcfcpstret() {
        return icms_vbcfcpstret;
    }

    public void setIcms_vbcfcpstret(double icms_vbcfcpstret) {
        this.icms_vbcfcpstret = icms_vbcfcpstret;
    }

    public double getIcms_pfcpstret() {
        return icms_pfcpstret;
    }

    public void setIcms_pfcpstret(double icms_pfcpstret) {
        this.icms_pfcpstret = icms_pfcpstret;
    }

    public double getIcms_vfcpstret() {
        return icms_vfcpstret;
    }

    public void setIcms_vfcpstret(double icms_vfcpstret) {
        this.icms_vfcpstret = icms_vfcpstret;
    }

    public String getPis_cst() {
        return pis_cst;
    }

    public void setPis_cst(String pis_cst) {
        this.pis_cst = pis_cst;
    }

    public void setPis_tipocalc(String pis_tipocalc) {
        this.pis_tipocalc = pis_tipocalc;
    }

    public double getPis_vbc() {
        return pis_vbc;
    }

    public void setPis_vbc(double pis_vbc) {
        this.pis_vbc = pis_vbc;
    }

    public double getPis_ppis() {
        return pis_ppis;
    }

    public void setPis_ppis(double pis_ppis) {
        this.pis_ppis = pis_ppis;
    }

    public double getPis_vpis() {
        return pis_vpis;
    }

    public void setPis_vpis(double pis_vpis) {
        this.pis_vpis = pis_vpis;
    }

    public double getPis_qbcprod() {
        return pis_qbcprod;
    }

    public void setPis_qbcprod(double pis_qbcprod) {
        this.pis_qbcprod = pis_qbcprod;
    }

    public double getPis_valiqprod() {
        return pis_valiqprod;
    }

    public void setPis_valiqprod(double pis_valiqprod) {
        this.pis_valiqprod = pis_valiqprod;
    }

    public String getCofins_cst() {
        return cofins_cst;
    }

    public void setCofins_cst(String cofins_cst) {
        this.cofins_cst = cofins_cst;
    }

    public void setCofins_tipocalc(String cofins_tipocalc) {
        this.cofins_tipocalc = cofins_tipocalc;
    }

    public double getCofins_vbc() {
        return cofins_vbc;
    }

    public void setCofins_vbc(double cofins_vbc) {
        this.cofins_vbc = cofins_vbc;
    }

    public double getCofins_pcofins() {
        return cofins_pcofins;
    }

    public void setCofins_pcofins(double cofins_pcofins) {
        this.cofins_pcofins = cofins_pcofins;
    }

    public double getCofins_vcofins() {
        return cofins_vcofins;
    }

    public void setCofins_vcofins(double cofins_vcofins) {
        this.cofins_vcofins = cofins_vcofins;
    }

    public double getCofins_qbcprod() {
        return cofins_qbcprod;
    }

    public void setCofins_qbcprod(double cofins_qbcprod) {
        this.cofins_qbcprod = cofins_qbcprod;
    }

    public double getCofins_valiqprod() {
        return cofins_valiqprod;
    }

    public void setCofins_valiqprod(double cofins_valiqprod) {
        this.cofins_valiqprod = cofins_valiqprod;
    }

    public String getIbscbs_cst() {
        return ibscbs_cst;
    }

    public void setIbscbs_cst(String ibscbs_cst) {
        this.ibscbs_cst = ibscbs_cst;
    }

    public String getIbscbs_cclasstrib() {
        return ibscbs_cclasstrib;
    }

    public void setIbscbs_cclasstrib(String ibscbs_cclasstrib) {
        this.ibscbs_cclasstrib = ibscbs_cclasstrib;
    }

    public double getIbscbs_vbc() {
        return ibscbs_vbc;
    }

    public void setIbscbs_vbc(double ibscbs_vbc) {
        this.ibscbs_vbc = ibscbs_vbc;
    }

    public double getIbsuf_aliq() {
        return ibsuf_aliq;
    }

    public void setIbsuf_aliq(double ibsuf_aliq) {
        this.ibsuf_aliq = ibsuf_aliq;
    }

    public double getIbsuf_aliqdif() {
        return ibsuf_aliqdif;
    }

    public void setIbsuf_aliqdif(double ibsuf_aliqdif) {
        this.ibsuf_aliqdif = ibsuf_aliqdif;
    }

    public double getIbsuf_valordif() {
        return ibsuf_valordif;
    }

    public void setIbsuf_valordif(double ibsuf_valordif) {
        this.ibsuf_valordif = ibsuf_valordif;
    }

    public double getIbsuf_aliqreducao() {
        return ibsuf_aliqreducao;
    }

    public void setIbsuf_aliqreducao(double ibsuf_aliqreducao) {
        this.ibsuf_aliqreducao = ibsuf_aliqreducao;
    }

    public double getIbsuf_aliqefetiva() {
        return ibsuf_aliqefetiva;
    }

    public void setIbsuf_aliqefetiva(double ibsuf_aliqefetiva) {
        this.ibsuf_aliqefetiva = ibsuf_aliqefetiva;
    }

    public double getIbsuf_valor() {
        return ibsuf_valor;
    }

    public void setIbsuf_valor(double ibsuf_valor) {
        this.ibsuf_valor = ibsuf_valor;
    }

    public double getIbsmun_aliq() {
        return ibsmun_aliq;
    }

    public void setIbsmun_aliq(double ibsmun_aliq) {
        this.ibsmun_aliq = ibsmun_aliq;
    }

    public double getIbsmun_aliqdif() {
        return ibsmun_aliqdif;
    }

    public void setIbsmun_aliqdif(double ibsmun_aliqdif) {
        this.ibsmun_aliqdif = ibsmun_aliqdif;
    }

    public double getIbsmun_valordif() {
        return ibsmun_valordif;
    }

    public void setIbsmun_valordif(double ibsmun_valordif) {
        this.ibsmun_valordif = ibsmun_valordif;
    }

    public double getIbsmun_aliqreducao() {
        return ibsmun_aliqreducao;
    }

    public void setIbsmun_aliqreducao(double ibsmun_aliqreducao) {
        this.ibsmun_aliqreducao = ibsmun_aliqreducao;
    }

    public double getIbsmun_aliqefetiva() {
        return ibsmun_aliqefetiva;
    }

    public void setIbsmun_aliqefetiva(double ibsmun_aliqefetiva) {
        this.ibsmun_aliqefetiva = ibsmun_aliqefetiva;
    }

    public double getIbsmun_valor() {
        return ibsmun_valor;
    }

    public void setIbsmun_valor(double ibsmun_valor) {
        this.ibsmun_valor = ibsmun_valor;
    }

    /**
     * Becomes vIBS, written between gIBSMun and gCBS; it is taken as stored and is not computed
     * from the two shares.
     */
    public double getIbs_valor() {
        return ibs_valor;
    }

    public void setIbs_valor(double ibs_valor) {
        this.ibs_valor = ibs_valor;
    }

    /**
     * The cbs_ fields fill gCBS the same way, from pCBS with 4 decimals through an optional gDif
     * and gRed to vCBS.
     */
    public double getCbs_aliq() {
        return cbs_aliq;
    }

    public void setCbs_aliq(double cbs_aliq) {
        this.cbs_aliq = cbs_aliq;
    }

    public double getCbs_aliqdif() {
        return cbs_aliqdif;
    }

    public void setCbs_aliqdif(double cbs_aliqdif) {
        this.cbs_aliqdif = cbs_aliqdif;
    }

    public double getCbs_valordif() {
        return cbs_valordif;
    }

    public void setCbs_valordif(double cbs_valordif) {
        this.cbs_valordif = cbs_valordif;
    }

    public double getCbs_aliqreducao() {
        return cbs_aliqreducao;
    }

    public void setCbs_aliqreducao(double cbs_aliqreducao) {
        this.cbs_aliqreducao = cbs_aliqreducao;
    }

    public double getCbs_aliqefetiva() {
        return cbs_aliqefetiva;
    }

    public void setCbs_aliqefetiva(double cbs_aliqefetiva) {
        this.cbs_aliqefetiva = cbs_aliqefetiva;
    }

    public double getCbs_valor() {
        return cbs_valor;
    }

    public void setCbs_valor(double cbs_valor) {
        this.cbs_valor = cbs_valor;
    }

    public void setIbscbs_qbcmono(double ibscbs_qbcmono) {
        this.ibscbs_qbcmono = ibscbs_qbcmono;
    }

    public void setIbscbs_adremibs(double ibscbs_adremibs) {
        this.ibscbs_adremibs = ibscbs_adremibs;
    }

    public void setIbscbs_adremcbs(double ibscbs_adremcbs) {
        this.ibscbs_adremcbs = ibscbs_adremcbs;
    }

    public void setIbscbs_vibsmono(double ibscbs_vibsmono) {
        this.ibscbs_vibsmono = ibscbs_vibsmono;
    }

    public void setIbscbs_vcbsmono(double ibscbs_vcbsmono) {
        this.ibscbs_vcbsmono = ibscbs_vcbsmono;
    }

    public void setIbscbs_qbcmonoret(double ibscbs_qbcmonoret) {
        this.ibscbs_qbcmonoret = ibscbs_qbcmonoret;
    }

    public void setIbscbs_adremibsret(double ibscbs_adremibsret) {
        this.ibscbs_adremibsret = ibscbs_adremibsret;
    }

    public void setIbscbs_vibsmonoret(double ibscbs_vibsmonoret) {
        this.ibscbs_vibsmonoret = ibscbs_vibsmonoret;
    }

    public void setIbscbs_adremcbsret(double ibscbs_adremcbsret) {
        this.ibscbs_adremcbsret = ibscbs_adremcbsret;
    }

    public void setIbscbs_vcbsmonoret(double ibscbs_vcbsmonoret) {
        this.ibscbs_vcbsmonoret = ibscbs_vcbsmonoret;
    }

    public void setIbscbs_vtotibsmonoitem(double ibscbs_vtotibsmonoitem) {
        this.ibscbs_vtotibsmonoitem = ibscbs_vtotibsmonoitem;
    }

    public void setIbscbs_vtotcbsmonoitem(double ibscbs_vtotcbsmonoitem) {
        this.ibscbs_vtotcbsmonoitem = ibscbs_vtotcbsmonoitem;
    }

    /**
     * Becomes vItem with 2 decimals, the last tag of det, written even at 0.
     */
    public double getVitem() {
        return vitem;
    }

    public void setVitem(double vitem) {
        this.vitem = vitem;
    }
}
