/*
 * Helper routines for NFC-e emission. They translate payment-method names to and from two-digit
 * codes, create the local folder tree for generated, signed, returned, cancelled and voided XML
 * files, build QR code URLs in three layouts, and classify CST codes. The QR builders read the
 * access key, environment, emission time, totals, digest value and token/CSC pair from an Nfce and
 * its NfceConfig. They hash a text with SHA-1 through Funcoes and prefix the result with the
 * configured QR URL. formataDataRegiao feeds the version 100 layout, and temGrupoIBSCBS and
 * temGrupoReducao are independent lookups.
 */
package Nfce;

import Util.Funcoes;

import java.io.File;

public class NfceFuncoes {

    /**
     * Works in both directions: a name returns its code, a code returns its name, and anything
     * else returns an empty string. Names are matched ignoring case, so "cheque" gives "02", while
     * "02" misses the first chain and then gives "Cheque". A null argument throws
     * NullPointerException at the first comparison.
     */
    public static String getFormaPagamento(String nomeCod) {
        //		01=Dinheiro; 02=Cheque; 03=Cartao de Credito; 04=Cartao de Debito; 05=Credito Loja; 10=Vale Alimentacao; 11=Vale Refeicao;
        //		12=Vale Presente; 13=Vale Combustivel; 99=Outros
        if (nomeCod.equalsIgnoreCase("Dinheiro")) {
            return "01";
        } else if (nomeCod.equalsIgnoreCase("Cheque")) {
            return "02";
        } else if (nomeCod.equalsIgnoreCase("Cartao de Credito")) {
            return "03";
        } else if (nomeCod.equalsIgnoreCase("Cartao de Debito")) {
            return "04";
        } else if (nomeCod.equalsIgnoreCase("Credito Loja")) {
            return "05";
        } else if (nomeCod.equalsIgnoreCase("Vale Alimentacao")) {
            return "10";
        } else if (nomeCod.equalsIgnoreCase("Vale Refeicao")) {
            return "11";
        } else if (nomeCod.equalsIgnoreCase("Vale Presente")) {
            return "12";
        } else if (nomeCod.equalsIgnoreCase("Vale Combustivel")) {
            return "13";
        } else if (nomeCod.equalsIgnoreCase("Outros")) {
            return "99";
        }

        // Reached only when the text matches no known name. The names returned are the unaccented
        // spellings accepted above, so a code converted to a name and back gives the same code.
        if (nomeCod.equalsIgnoreCase("01")) {
            return "Dinheiro";
        } else if (nomeCod.equalsIgnoreCase("02")) {
            return "Cheque";
        } else if (nomeCod.equalsIgnoreCase("03")) {
            return "Cartao de Credito";
        } else if (nomeCod.equalsIgnoreCase("04")) {
            return "Cartao de Debito";
        } else if (nomeCod.equalsIgnoreCase("05")) {
            return "Credito Loja";
        } else if (nomeCod.equalsIgnoreCase("10")) {
            return "Vale Alimentacao";
        } else if (nomeCod.equalsIgnoreCase("11")) {
            return "Vale Refeicao";
        } else if (nomeCod.equalsIgnoreCase("12")) {
            return "Vale Presente";
        } else if (nomeCod.equalsIgnoreCase("13")) {
            return "Vale Combustivel";
        } else if (nomeCod.equalsIgnoreCase("99")) {
            return "Outros";
        }
        return "";
    }


    public static void diretorios() {

        //Se não existir o diretorio principal, cria todos

        File XMLParaTramissao = new File("NFCeArq");

        // Only the root NFCeArq folder, relative to the working directory, is checked. If it
        // already exists, no subfolder is created even when some are missing. The boolean results
        // of mkdirs are ignored, so a failure to create any folder goes unreported.
        if (!XMLParaTramissao.isDirectory()) {
            XMLParaTramissao.mkdirs();


            File assinarParaTramissao = new File("NFCeArq/envio/geradas/");
            assinarParaTramissao.mkdirs();

            File validaParaTramissao = new File("NFCeArq/envio/assinada/");
            validaParaTramissao.mkdirs();

            File retornoTramissao = new File("NFCeArq/envio/retorno/");
            retornoTramissao.mkdirs();


            File canceladas = new File("NFCeArq/canceladas/geradas/");
            canceladas.mkdirs();

            File canceladasAssinadas = new File("NFCeArq/canceladas/assinadas/");
            canceladasAssinadas.mkdirs();

            File canceladasRetorno = new File("NFCeArq/canceladas/retorno/");
            canceladasRetorno.mkdirs();

            File tramissaoProcNFe = new File("NFCeArq/NfceProc/");
            tramissaoProcNFe.mkdirs();

            File InutilizadasAssinadas = new File("NFCeArq/inutilizadas/assinadas/");
            InutilizadasAssinadas.mkdirs();

            File InutilizadasGeradas = new File("NFCeArq/inutilizadas/geradas/");
            InutilizadasGeradas.mkdirs();

            File InutilizadasRetorno = new File("NFCeArq/inutilizadas/retorno/");
            InutilizadasRetorno.mkdirs();

            File exportadas = new File("NFCeArq/exportadas/");
            exportadas.mkdirs();

        }
    }


    /**
     * Builds the version 100 query string. qr and hc repeat the same fields in the same order and
     * differ only in their cIdToken part. The uppercased SHA-1 of hc is appended as cHashQRCode,
     * so the CSC enters the hash but never the URL. Any change to one field list must be made to
     * the other as well.
     */
    public static String getURlQRCodeXML(Nfce nfce) throws Exception {

        String ide_chaNfe = nfce.getIde_chaNfe();
        String ide_tpamb = nfce.getIde_tpamb();
        String ide_dhEmi = nfce.getIde_dhEmi();
        String totais_vNF = Funcoes.formatoReal2Casas(nfce.getTotais_vnf());
        String totais_vICMS = Funcoes.formatoReal2Casas(nfce.getTotais_vicms());
        String danfe_idtoken = nfce.getNfceConfig().getDanfe_idtoken();
        String danfe_codcsc = nfce.getNfceConfig().getDanfe_codcsc();
        String aut_digVal = nfce.getAut_digVal();


        //parte principal
        String qr = "";
        qr += "chNFe=" + ide_chaNfe;
        qr += "&nVersao=100";
        qr += "&tpAmb=" + ide_tpamb;
        // cDest is added only when the recipient CPF/CNPJ is not null and differs from the literal
        // compared here. The hash text applies the same test so both strings stay aligned.
        if (nfce.getDest_cpfcnpj() != null) {
            if (!nfce.getDest_cpfcnpj().equals("00000000000")) {
                qr += "&cDest=" + nfce.getDest_cpfcnpj();
            }
        }
        // The emission time is first reshaped by formataDataRegiao, then its bytes, in the
        // platform default charset, are hex-encoded by Funcoes. digVal gets the same encoding, and
        // a null digest value throws NullPointerException.
        qr += "&dhEmi=" + Funcoes.converteHexaString(formataDataRegiao(ide_dhEmi).getBytes());
        qr += "&vNF=" + totais_vNF;
        qr += "&vICMS=" + totais_vICMS;
        qr += "&digVal=" + Funcoes.converteHexaString((aut_digVal).getBytes());
        qr += "&cIdToken=" + danfe_idtoken;


        String hc = "chNFe=" + ide_chaNfe;
        hc += "&nVersao=100";
        hc += "&tpAmb=" + ide_tpamb;
        if (nfce.getDest_cpfcnpj() != null) {
            if (!nfce.getDest_cpfcnpj().equals("00000000000")) {
                hc += "&cDest=" + nfce.getDest_cpfcnpj();
            }
        }
        hc += "&dhEmi=" + Funcoes.converteHexaString(formataDataRegiao(ide_dhEmi).getBytes());
        hc += "&vNF=" + totais_vNF;
        hc += "&vICMS=" + totais_vICMS;
        hc += "&digVal=" + Funcoes.converteHexaString((aut_digVal).getBytes());
        // Only tpAmb "1" hashes the configured token followed by the CSC. Any other value hashes
        // the fixed literals in the else branch, while qr still shows the configured token.
        if (ide_tpamb.equals("1")) {
            hc += "&cIdToken=" + danfe_idtoken + danfe_codcsc;
        } else {
            hc += "&cIdToken=000001" + "CSC_PLACEHOLDER";
        }
        qr += "&cHashQRCode=" + Funcoes.getGeraHashSHA1(hc).toUpperCase();
        return nfce.getNfceConfig().getDanfe_urlqrcode() + qr;
    }


    /**
     * Builds a pipe-separated version 2 layout: key, version, environment, two characters of the
     * emission time, total, hex-encoded digest value and token. It then appends the uppercased
     * SHA-1 of that text with the CSC added at the end. The CSC is hashed but not placed in the
     * URL.
     */
    public static String getURLQRCodeContigencia(Nfce nf) throws Exception {
        String ide_chaNfe = nf.getIde_chaNfe();
        String nVersao = "2";
        String ide_tpamb = nf.getIde_tpamb();
        String ide_dhEmi = nf.getIde_dhEmi();
        String totais_vNF = Funcoes.formatoReal2Casas(nf.getTotais_vnf());
        String aut_digVal = Funcoes.converteHexaString(nf.getAut_digVal().getBytes());
        String danfe_idtoken = nf.getNfceConfig().getDanfe_idtoken();
        String danfe_codcsc = nf.getNfceConfig().getDanfe_codcsc();


        String qr = "";
        qr += ide_chaNfe + "|";
        qr += nVersao + "|";
        qr += ide_tpamb + "|";
        // Takes characters 8 and 9, which for a "yyyy-MM-dd ..." string is the day of the month. A
        // string shorter than ten characters throws StringIndexOutOfBoundsException.
        qr += ide_dhEmi.substring(8, 10) + "|";
        qr += totais_vNF + "|";
        qr += aut_digVal + "|";
        qr += danfe_idtoken;

        String hc = Funcoes.getGeraHashSHA1(qr + danfe_codcsc).toUpperCase();
        qr += "|" + hc;


        return nf.getNfceConfig().getDanfe_urlqrcode() + qr;
    }


    /**
     * Online version 2 layout: only the key, version, environment and token are joined with pipes.
     * The hash of that text plus the CSC is then appended after a final pipe, and no date, totals
     * or digest value are included.
     */
    public static String getURLQRCodeOnline(Nfce nf) throws Exception {
        String ide_chaNfe = nf.getIde_chaNfe();
        String nVersao = "2";
        String ide_tpamb = nf.getIde_tpamb();
        String danfe_idtoken = nf.getNfceConfig().getDanfe_idtoken();
        String danfe_codcsc = nf.getNfceConfig().getDanfe_codcsc();

        String qr = "";
        qr += ide_chaNfe + "|";
        qr += nVersao + "|";
        qr += ide_tpamb + "|";
        qr += danfe_idtoken;

        String hc = Funcoes.getGeraHashSHA1(qr + danfe_codcsc).toUpperCase();
        qr += "|" + hc;


        return nf.getNfceConfig().getDanfe_urlqrcode() + qr;
    }


//    *************************************************************************************************
//	Métodos Auxiliares
//*************************************************************************************************

    /**
     * Adequa o formato da data e hora de emissao (separador "T" e fuso -03:00).
     *
     * @return String
     */
    public static String formataDataRegiao(String data) {

        // A value shaped "yyyy-MM-dd HH:mm:ss.0" becomes "yyyy-MM-ddTHH:mm:ss-03:00". Both
        // replacements act on every occurrence, and a value without ".0" gets no offset.
        data = data.replace(" ", "T");
        return data.replace(".0", "-03:00");
    }

    /**
     * Verifica se o grupo IBSCBS deve ser gerado para a CST informada
     *
     * @return boolean
     */
    public static boolean temGrupoIBSCBS(String cst) {
        // Returns true for exactly eleven CST codes, matched case-sensitively as three-digit
        // strings. It returns false for null or anything else, such as "10" without the leading
        // zero.
        if (cst == null) {
            return false;
        } else if (cst.equals("000")) {
            return true;
        } else if (cst.equals("010")) {
            return true;
        } else if (cst.equals("011")) {
            return true;
        } else if (cst.equals("200")) {
            return true;
        } else if (cst.equals("220")) {
            return true;
        } else if (cst.equals("221")) {
            return true;
        } else if (cst.equals("222")) {
            return true;
        } else if (cst.equals("510")) {
            return true;
        } else if (cst.equals("515")) {
            return true;
        } else if (cst.equals("550")) {
            return true;
        } else if (cst.equals("830")) {
            return true;
        }
        return false;
    }

    /**
     * True only for "011", "200" and "515", all of which also pass temGrupoIBSCBS. Null or any
     * other code gives false.
     */
    public static boolean temGrupoReducao(String cst) {
        if (cst == null) {
            return false;
        } else if (cst.equals("011")) {
            return true;
        } else if (cst.equals("200")) {
            return true;
        } else if (cst.equals("515")) {
            return true;
        }
        return false;
    }


}
