/*
 * Builds the XML text of an unsigned NFC-e and writes it to a file. envio is the entry point: it
 * derives the 44-digit key, replaces the shared buffer x, then appends ide, emit, the optional
 * dest, one det per item, total, transp, pag and the optional infAdic in a fixed order. It hands
 * the tax groups to icms, pisCofins and ibs, and every value ends up in grupo and tag, which
 * format doubles, skip empty values and escape text. Because x is an instance field, the helpers
 * only work inside a running envio, and two concurrent envio calls on one instance would mix their
 * output.
 */
package Nfce;

import CyroDor.CyroDor;

import Empresa.Empresa;

import NFUtil.Servidores;

import Util.Funcoes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Gera o XML da NFC-e (modelo 65, leiaute 4.00), sem assinatura e sem infNFeSupl. */
public class NfceArqXml {

    /**
     * Buffer that every helper appends to; envio replaces it at the start of each call, so a
     * helper called before any envio would hit a null buffer.
     */
    private StringBuilder x;

    // RETORNA [CAMINHO DO ARQUIVO, CHAVE, NUMERO, XML]
    public ArrayList<String> envio(String path, Nfce nf) throws Exception {
        // The whole document is built in memory before anything touches the disk, so a null
        // emission string or a null item or payment list fails before any file is written.
        Empresa e = nf.getEmpresa();
        String salva = nf.getIde_chaNfe();
        // Reuses the code already inside a saved 44-digit key (characters 35 to 42, right after
        // tpEmis), so issuing the same note again gives the same key; otherwise it draws 0 to
        // 99999999 and pads it to 8 digits, e.g. 4521 becomes 00004521.
        String cNF = salva != null && salva.matches("[0-9]{44}") ? salva.substring(35, 43)
                : String.format("%08d", new Random().nextInt(100000000));
        String dh = nf.getIde_dhEmi();
        String tpEmis = nf.getIde_tpEmis();
        boolean normal = "1".equals(tpEmis);
        // Takes the two-digit year and month from positions 2-3 and 5-6 of a yyyy-MM... emission
        // string; with a two-digit cUF and model the key has 43 characters before the check digit.
        String chave = Servidores.getcUf() + dh.substring(2, 4) + dh.substring(5, 7) + zeros(e.getCnpj(), 14) + nf.getIde_mod()
                + zeros(nf.getIde_serie(), 3) + zeros(nf.getIde_numero(), 9) + tpEmis + cNF;
        chave += digito(chave);

        // The Id attribute is NFe followed by the full 44-character key, so the check digit must
        // already be appended.
        x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe versao=\"4.00\" Id=\"NFe" + chave + "\">");
        // dhCont and xJust receive null when tpEmis is 1, and tag drops nulls, so they appear only
        // for other emission types; cDV is the key's last character.
        grupo("ide", "cUF cNF natOp mod serie nNF dhEmi tpNF idDest cMunFG tpImp tpEmis cDV tpAmb finNFe indFinal indPres procEmi verProc dhCont xJust",
                Servidores.getcUf(), cNF, nf.getIde_natOp(), nf.getIde_mod(), nf.getIde_serie(), nf.getIde_numero(), NfceFuncoes.formataDataRegiao(dh),
                nf.getIde_tpNF(), nf.getIde_idDest(), e.getCod_municipio(), "4", tpEmis, chave.substring(43), nf.getIde_tpamb(), nf.getIde_finNFe(),
                nf.getIde_indFinal(), nf.getIde_indPres(), "0", CyroDor.getVersao(),
                normal ? null : NfceFuncoes.formataDataRegiao(nf.getCont_datahora()),
                normal ? null : nf.getCont_motivo());

        x.append("<emit>");
        grupo(null, "CNPJ xNome", e.getCnpj(), e.getRazao());
        grupo("enderEmit", "xLgr nro xBairro cMun xMun UF CEP cPais xPais", e.getLogradouro(), e.getNumero(), e.getBairro(),
                e.getCod_municipio(), e.getMunicipio(), e.getUf(), e.getCep(), "1058", "BRASIL");
        grupo(null, "IE CRT", e.getIe(), e.getCrt());
        x.append("</emit>");

        String doc = nf.getDest_cpfcnpj();
        // A document of eleven zeros counts as no buyer, so dest is omitted; an 11-character
        // document is written as CPF and any other length as CNPJ.
        if (tem(doc) && !doc.equals("00000000000")) {
            grupo("dest", (doc.length() == 11 ? "CPF" : "CNPJ") + " xNome indIEDest", doc, nf.getDest_xnome(), "9");
        }

        // nItem starts at 1 and follows the order of getListaDet.
        int item = 0;
        for (NfceDet d : nf.getListaDet()) {
            x.append("<det nItem=\"" + ++item + "\"><prod>");
            // cEAN is passed twice and so also fills cEANTrib; the unit prices arrive as
            // 10-decimal strings and pass through unchanged, qCom and qTrib get 4 decimals, and
            // vDesc and vOutro vanish when zero.
            grupo(null, "cProd cEAN xProd NCM CEST cBenef CFOP uCom qCom vUnCom vProd cEANTrib uTrib qTrib vUnTrib ?vDesc ?vOutro indTot",
                    d.getProd_cprod(), d.getProd_cean(), d.getProd_xprod(), d.getProd_ncm(), d.getProd_cest(), d.getProd_cbenef(), d.getProd_cfop(),
                    d.getProd_ucom(), d.getProd_quantidade(), Funcoes.formatoDecimal(d.getProd_preco(), 10), d.getProd_subtotal(), d.getProd_cean(), d.getProd_utrib(),
                    d.getProd_qtrib(), Funcoes.formatoDecimal(d.getProd_vuntrib(), 10), d.getProd_desconto(), d.getProd_acrescimo(), "1");
            // The comb group exists only when the cProdANP value is non-empty.
            if (tem(d.getComb_cprodanp())) {
                grupo("comb", "cProdANP descANP ?pGLP ?pGNn ?pGNi ?vPart UFCons", d.getComb_cprodanp(), d.getComb_descanp(),
                        d.getComb_percentualgaspetroleo(), d.getComb_percentualgasnaturalnacional(), d.getComb_percentualgasnaturalimportado(),
                        d.getComb_valorpartida(), d.getComb_ufcons());
            }
            x.append("</prod><imposto>");
            // vTotTrib has no ? mark, so a zero value is still written.
            grupo(null, "vTotTrib", d.getProd_tributos());
            icms(d);
            pisCofins("PIS", d.getPis_cst(), d.getPis_vbc(), d.getPis_ppis(), d.getPis_vpis(), d.getPis_qbcprod(), d.getPis_valiqprod());
            pisCofins("COFINS", d.getCofins_cst(), d.getCofins_vbc(), d.getCofins_pcofins(), d.getCofins_vcofins(), d.getCofins_qbcprod(), d.getCofins_valiqprod());
            String cst = d.getIbscbs_cst();
            // With no IBS/CBS CST the whole IBSCBS block is skipped; otherwise
            // NfceFuncoes.temGrupoIBSCBS decides whether gIBSCBS follows CST and cClassTrib.
            if (tem(cst)) {
                x.append("<IBSCBS>");
                grupo(null, "CST cClassTrib", cst, d.getIbscbs_cclasstrib());
                if (NfceFuncoes.temGrupoIBSCBS(cst)) {
                    x.append("<gIBSCBS>");
                    grupo(null, "vBC", d.getIbscbs_vbc());
                    // Inside gIBSCBS the order is vBC, the gIBSUF share, the gIBSMun share, vIBS
                    // and then gCBS.
                    ibs("IBSUF", cst, d.getIbsuf_aliq(), d.getIbsuf_aliqdif(), d.getIbsuf_valordif(), d.getIbsuf_aliqreducao(), d.getIbsuf_aliqefetiva(), d.getIbsuf_valor());
                    ibs("IBSMun", cst, d.getIbsmun_aliq(), d.getIbsmun_aliqdif(), d.getIbsmun_valordif(), d.getIbsmun_aliqreducao(), d.getIbsmun_aliqefetiva(), d.getIbsmun_valor());
                    grupo(null, "vIBS", d.getIbs_valor());
                    ibs("CBS", cst, d.getCbs_aliq(), d.getCbs_aliqdif(), d.getCbs_valordif(), d.getCbs_aliqreducao(), d.getCbs_aliqefetiva(), d.getCbs_valor());
                    x.append("</gIBSCBS>");
                }
                x.append("</IBSCBS>");
            }
            x.append("</imposto>");
            tag("infAdProd", d.getProd_infAdProd());
            grupo(null, "vItem", d.getVitem());
            x.append("</det>");
        }

        x.append("<total>");
        // vIPIDevol is fixed at 0.0 and none of the twenty totals is ?-marked, so zero totals are
        // still written.
        grupo("ICMSTot", "vBC vICMS vICMSDeson vFCP vBCST vST vFCPST vFCPSTRet vProd vFrete vSeg vDesc vII vIPI vIPIDevol vPIS vCOFINS vOutro vNF vTotTrib",
                nf.getTotais_vbc(), nf.getTotais_vicms(), nf.getTotais_vicmsdeson(), nf.getTotais_vfcp(), nf.getTotais_vbcst(), nf.getTotais_vst(),
                nf.getTotais_vfcpst(), nf.getTotais_vfcpstret(), nf.getTotais_vprod(), nf.getTotais_vfrete(), nf.getTotais_vseg(), nf.getTotais_vdesc(),
                nf.getTotais_vii(), nf.getTotais_vipi(), 0.0, nf.getTotais_vpis(), nf.getTotais_vcofins(), nf.getTotais_voutro(), nf.getTotais_vnf(),
                nf.getTotais_vTributos());
        grupo("ISTot", "vIS", nf.getTotais_vis());
        x.append("<IBSCBSTot>");
        grupo(null, "vBCIBSCBS", nf.getTotais_vbcibscbs());
        x.append("<gIBS>");
        // vDevTrib, vCredPres and vCredPresCondSus are fixed at 0.0 in the IBS and CBS total
        // groups.
        grupo("gIBSUF", "vDif vDevTrib vIBSUF", nf.getTotais_vibsufdif(), 0.0, nf.getTotais_vibsuf());
        grupo("gIBSMun", "vDif vDevTrib vIBSMun", nf.getTotais_vibsmundif(), 0.0, nf.getTotais_vibsmun());
        grupo(null, "vIBS vCredPres vCredPresCondSus", nf.getTotais_vibs(), 0.0, 0.0);
        x.append("</gIBS>");
        grupo("gCBS", "vDif vDevTrib vCBS vCredPres vCredPresCondSus", nf.getTotais_vcbsdif(), 0.0, nf.getTotais_vcbs(), 0.0, 0.0);
        // gMono appears only when the four mono totals add up to more than zero; its two Reten
        // tags are fixed at 0.0.
        if (nf.getTotais_vibsmono() + nf.getTotais_vcbsmono() + nf.getTotais_vibsmonoret() + nf.getTotais_vcbsmonoret() > 0) {
            grupo("gMono", "vIBSMono vCBSMono vIBSMonoReten vCBSMonoReten vIBSMonoRet vCBSMonoRet", nf.getTotais_vibsmono(),
                    nf.getTotais_vcbsmono(), 0.0, 0.0, nf.getTotais_vibsmonoret(), nf.getTotais_vcbsmonoret());
        }
        x.append("</IBSCBSTot>");
        grupo(null, "vNFTot", nf.getTotais_vnftot());
        // modFrete is always 9 and no other transport tag is written.
        x.append("</total><transp><modFrete>9</modFrete></transp><pag>");
        for (NfceFPag p : nf.getListaFPag()) {
            x.append("<detPag>");
            tag("tPag", p.getFpag_tpag());
            // xPag is passed only for tPag 99; for any other code tag receives null and writes
            // nothing.
            tag("xPag", "99".equals(p.getFpag_tpag()) ? p.getFpag_xpag() : null);
            grupo(null, "vPag", p.getFpag_vpag());
            if (tem(p.getCart_tpintegra())) {
                grupo("card", "tpIntegra CNPJ tBand cAut", p.getCart_tpintegra(), p.getCart_cnpj(), p.getCart_tband(), p.getCart_caut());
            }
            x.append("</detPag>");
        }
        grupo(null, "vTroco", nf.getTotais_vTroco());
        x.append("</pag>");
        if (tem(nf.getInfAdic_infcpl())) {
            grupo("infAdic", "infCpl", nf.getInfAdic_infcpl());
        }
        x.append("</infNFe></NFe>");

        Files.createDirectories(Path.of(path));
        // path is joined by plain concatenation, so it must end with a separator; dir/ plus the
        // key gives dir/<key>-nfe.xml.
        String arquivo = path + chave + "-nfe.xml";
        String xml = x.toString();
        Files.writeString(Path.of(arquivo), xml);
        // The returned list holds the file path, the key, the note number and the XML, in that
        // order.
        return new ArrayList<>(Arrays.asList(arquivo, chave, nf.getIde_numero(), xml));
    }

    // GRUPO ICMS PELO CSOSN (SIMPLES NACIONAL) OU PELO CST
    private void icms(NfceDet d) {
        String st = " ?modBCST ?pMVAST ?pRedBCST ?vBCST ?pICMSST ?vICMSST ?vBCFCPST ?pFCPST ?vFCPST";
        String fcp = " ?vBCFCP ?pFCP ?vFCP";
        String des = " ?vICMSDeson motDesICMS indDeduzDeson";
        String red = " modBC pRedBC vBC pICMS vICMS" + fcp;
        String sn = d.getIcms_csosn();
        boolean simples = tem(sn);
        String c = simples ? sn : d.getIcms_cst();
        // With a CSOSN, 103, 300 and 400 use ICMSSN102, 203 uses ICMSSN202, 101, 102, 201, 202 and
        // 500 keep their own group, and anything else uses ICMSSN900; with a CST, 41 and 50 use
        // ICMS40, 00 to 70 ending in 0 and also 51 keep their own group, and anything else uses
        // ICMS90, e.g. 02 becomes ICMS90.
        String g = simples ? "ICMSSN" + (c.matches("103|300|400") ? "102" : c.equals("203") ? "202" : c.matches("10[12]|20[12]|500") ? c : "900")
                : "ICMS" + (c.matches("41|50") ? "40" : c.matches("[0-7]0|51") ? c : "90");
        // ICMSSN201, ICMSSN202, ICMSSN900, ICMS10, ICMS30 and ICMS90 fall to default; the Simples
        // default adds the st fragment and the credit tags, and the others add the fcp, st and des
        // fragments.
        String tags = switch (g) {
            case "ICMSSN101" -> " pCredSN vCredICMSSN";
            case "ICMSSN102" -> "";
            case "ICMSSN500", "ICMS60" -> " ?vBCSTRet ?pST ?vICMSSTRet ?vBCFCPSTRet ?pFCPSTRet ?vFCPSTRet";
            case "ICMS00" -> " modBC vBC pICMS vICMS ?pFCP ?vFCP";
            case "ICMS20" -> red + des;
            case "ICMS70" -> red + st + des;
            case "ICMS40" -> des;
            case "ICMS51" -> " ?modBC ?pRedBC ?vBC ?pICMS ?vICMSOp ?pDif ?vICMSDif ?vICMS" + fcp;
            default -> " ?modBC ?vBC ?pRedBC ?pICMS ?vICMS" + (simples ? st + " ?pCredSN ?vCredICMSSN" : fcp + st + des);
        };
        // motDesICMS and indDeduzDeson are nulled unless vICMSDeson is positive, so they appear
        // only together with it.
        boolean deson = d.getIcms_vicmsdeson() > 0;
        x.append("<ICMS>");
        // The names before | follow the value order, and the code fills both the CST and the CSOSN
        // slots; the emitted order after | names only one of them. E.g. CSOSN 102 writes ICMSSN102
        // with only orig and CSOSN.
        grupo(g, "orig CST CSOSN modBC vBC pRedBC pICMS vICMS vBCFCP pFCP vFCP modBCST pMVAST pRedBCST vBCST pICMSST vICMSST vBCFCPST pFCPST vFCPST "
                        + "vBCSTRet pST vICMSSTRet vBCFCPSTRet pFCPSTRet vFCPSTRet vICMSOp pDif vICMSDif pCredSN vCredICMSSN vICMSDeson motDesICMS indDeduzDeson|"
                + "orig " + (simples ? "CSOSN" : "CST") + tags, d.getProd_orig(), c, c, d.getIcms_modbc(), d.getIcms_vbc(), d.getIcms_predbc(), d.getIcms_picms(),
                d.getIcms_vicms(), d.getIcms_vbcfcp(), d.getIcms_pfcp(), d.getIcms_vfcp(), d.getIcms_modbcst(), d.getIcms_pmvast(), d.getIcms_predbcst(),
                d.getIcms_vbcst(), d.getIcms_picmsst(), d.getIcms_vicmsst(), d.getIcms_vbcfcpst(), d.getIcms_pfcpst(), d.getIcms_vfcpst(), d.getIcms_vbcstret(),
                d.getIcms_pst(), d.getIcms_vicmsstret(), d.getIcms_vbcfcpstret(), d.getIcms_pfcpstret(), d.getIcms_vfcpstret(), d.getIcms_vicmsop(),
                d.getIcms_pdif(), d.getIcms_vicmsdif(), d.getIcms_pcredsn(), d.getIcms_vcredicmssn(), d.getIcms_vicmsdeson(),
                deson ? d.getIcms_motdesicms() : null, deson ? d.getIcms_inddeduzdeson() : null);
        x.append("</ICMS>");
    }

    private void pisCofins(String t, String cst, double vBC, double aliq, double valor, double qBC, double vAliq) {
        if (tem(cst)) {
            String q = "CST qBCProd vAliqProd v" + t;
            String p = "CST vBC p" + t + " v" + t;
            boolean tributado = cst.matches("0[12]");
            boolean nt = cst.matches("0[4-9]");
            x.append("<" + t + ">");
            // 01 and 02 give <t>Aliq with vBC and the rate; 03 gives <t>Qtde with qBCProd and
            // vAliqProd; 04 to 09 give <t>NT with only CST; anything else gives <t>Outr, in
            // quantity form when qBC is positive. E.g. PIS CST 49 with qBC 0 gives PISOutr with
            // CST, vBC, pPIS and vPIS.
            grupo(t + (tributado ? "Aliq" : cst.equals("03") ? "Qtde" : nt ? "NT" : "Outr"), p + " qBCProd vAliqProd|"
                    + (tributado ? p : nt ? "CST" : cst.equals("03") || qBC > 0 ? q : p), cst, vBC, aliq, valor, qBC, vAliq);
            x.append("</" + t + ">");
        }
    }

    /**
     * Writes one g<t> share: the rate is always written with 4 decimals, gDif only for a positive
     * aliqDif, gRed when NfceFuncoes.temGrupoReducao accepts the CST, and then the value.
     */
    private void ibs(String t, String cst, double aliq, double aliqDif, double valorDif, double reducao, double efetiva, double valor) {
        x.append("<g" + t + ">");
        tag("p" + t, Funcoes.formatoDecimal(aliq, 4));
        if (aliqDif > 0) {
            grupo("gDif", "pDif vDif", aliqDif, valorDif);
        }
        if (NfceFuncoes.temGrupoReducao(cst)) {
            grupo("gRed", "pRedAliq pAliqEfet", reducao, efetiva);
        }
        tag("v" + t, Funcoes.formatoReal2Casas(valor));
        x.append("</g" + t + ">");
    }

    // ESCREVE AS TAGS DE "nomes|ordem" NA ORDEM (OU NA DE nomes) COM OS VALORES DE nomes; "?" PULA O ZERO
    private void grupo(String g, String tags, Object... v) {
        // Names before | map by position to v, and the last part (the whole string when there is
        // no |) sets the output order; an emitted name missing from the names part makes indexOf
        // return -1, and indexing v then throws.
        String[] p = tags.split("\\|");
        List<String> n = Arrays.asList(p[0].replace("?", "").split(" "));
        if (g != null) {
            x.append("<" + g + ">");
        }
        for (String s : p[p.length - 1].trim().split(" +")) {
            String nome = s.replace("?", "");
            Object o = v[n.indexOf(nome)];
            // A ?-marked zero double becomes null and is skipped; names starting with p or q, and
            // vAliqProd, get 4 decimals and all others 2 (pICMS 4, vICMS 2). Strings pass
            // unchanged and ignore ?, and any other type fails the String cast.
            if (o instanceof Double) {
                o = s.startsWith("?") && (Double) o == 0 ? null : Funcoes.formatoDecimal((Double) o, nome.matches("p.*|q.*|vAliqProd") ? 4 : 2);
            }
            tag(nome, (String) o);
        }
        if (g != null) {
            x.append("</" + g + ">");
        }
    }

    private void tag(String tag, String valor) {
        if (tem(valor)) {
            // & is replaced first so that the &lt; and &gt; produced next are not escaped again; a
            // null or empty value writes nothing, which is how optional tags drop out.
            x.append("<" + tag + ">" + valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + tag + ">");
        }
    }

    private static boolean tem(String s) {
        return s != null && !s.isEmpty();
    }

    private static String zeros(String s, int tamanho) {
        // Left-pads with spaces and then turns every space, inner ones included, into 0:
        // zeros("12", 3) gives 012, null gives all zeros, and longer input is kept whole.
        return String.format("%" + tamanho + "s", s == null ? "" : s).replace(' ', '0');
    }

    // DIGITO VERIFICADOR DA CHAVE: MODULO 11, PESOS 2 A 9 DA DIREITA PARA A ESQUERDA
    static int digito(String chave) {
        int soma = 0;
        // Weights run 2 to 9 from the rightmost character and then restart; for 123 the sum is 3*2
        // + 2*3 + 1*4 = 16. Every character is taken as a digit.
        for (int i = chave.length() - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
            soma += (chave.charAt(i) - '0') * peso;
        }
        // 16 % 11 = 5 gives 11 - 5 = 6; remainders 0 and 1 give 0.
        return soma % 11 < 2 ? 0 : 11 - soma % 11;
    }
}
