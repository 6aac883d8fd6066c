package Nfce;

import Mensagens.MsgTelaAtencao;
import Mensagens.MsgTelaOK;

import NFCeProcessos.NFCeConsultar;
import NFCeProcessos.NFCeTransmissao;

import NFUtil.Servidores;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the NFC-e steps in order: generate the XML, sign it, build and insert the QR code,
 * validate, then send it to SEFAZ. Results are written into the Nfce passed in, and each public
 * method loads the monitor settings first.
 */
public class NfceProcessos {

    // GERAR O XML PARA A TRANSMISSÃO
    private ArrayList<String> gerarXMLParaTramissao(Nfce nfce) throws Exception {
        String PathXMl = "NFCeArq/envio/geradas/";
        NfceArqXml nfceXML = new NfceArqXml();
        // The output folder is a relative path, so it resolves against the process working
        // directory.
        return nfceXML.envio(PathXMl, nfce);
    }

    // TRANMISSÃO MONITOR
    public boolean transmitirMonitor(Nfce nfce) throws Exception {

        // CARREGA AS CONFIGURAÇÕES DO MONITOR DE NFC-e
        carregaConfigNfce(nfce.getNfceConfig());

        boolean val = false;

        // INICIA O MÉTODO DE TRANSMISSÃO
        NFCeTransmissao nfceTransmissao = new NFCeTransmissao();

        // CARREGA ARRAY COM OS DADOS DO CAMINHO DO ARQUIVO E CHAVE DA NFC-e
        ArrayList<String> gerarXML = gerarXMLParaTramissao(nfce);

        // SE O ARRAY FOR DIFERENTE DE VAZIO E con "=" 4
        if (gerarXML != null && gerarXML.size() == 4) {

            // DEFINI O CAMINHO E A CHAVE DA NFCe
            String localNfce = gerarXML.get(0); // arq\nfce.xml
            // The generator's list is read only when it has exactly 4 items: 0 = file path, 1 =
            // access key, 2 = number. Item 3 is not used here.
            String chaveNfce = gerarXML.get(1);
            String numeroNfce = gerarXML.get(2);

            // SETA A CHAVE DA NFCe PARA POSTERIORMENTE INSERIR NOS CAMPOS DA TELA
            nfce.setIde_chaNfe(chaveNfce);

            // ASSINATURA DO XML
            // NÃO CONTEM TAG DE INICIALIZAÇÃO DO XML <?xml version="1.0" encoding="UTF-8"?>
            List<String> assinar = nfceTransmissao.assinar(localNfce, numeroNfce);

            // SE A ARRAYLIST FOR DIFERENTE DE NULA E DE VAZIA
            if (assinar != null && !assinar.isEmpty()) {

                //Carregar o conteudo das Listas
                String localNfceAssinada = assinar.get(0);  // ARQ\NFC-e 1234.xml - CAMINHO DO ARQUIVO SALVO LOCALMENTE
                // The signer's list is 0 = signed file path, 1 = signed XML text, 2 = digest
                // value. Only emptiness is checked, so a list shorter than 3 throws here.
                String xmlAssinado = assinar.get(1); // CORDIGO DO ARQUIVO EM STRING  SEM A TAG DE INICIALIZAÇÃO DO XML
                nfce.setAut_digVal(assinar.get(2)); // Retorna o DIGEST_VALUE

                // DECISÃO SOBRE QUAL TIPO DE QRCODE USAR
                if (nfce.getIde_tpEmis().equals("1")) {// TIPO DE EMISSÃO - NORMAL (ONLINE)
                    // Emission type "1" gets the online QR URL. Any other value, including
                    // contingency types, gets the contingency URL.
                    nfce.setAut_qrcode(NfceFuncoes.getURLQRCodeOnline(nfce));
                } else {
                    nfce.setAut_qrcode(NfceFuncoes.getURLQRCodeContigencia(nfce));
                }

                //SETA A TAG DO QRCODE NO XML
                xmlAssinado = nfceTransmissao.inseriTagQrCode(xmlAssinado, nfce.getAut_qrcode(), nfce.getIde_numero());

                //VALIDAÇÂO DO XML
                List<String> validar = nfceTransmissao.validar(localNfceAssinada);

                // - SE RETORNOU 0 N A POSIÇÃO 0 DO ARRAYLIST NÃO É VALIDO
                if (validar.get(0).equals("0")) {
                    // ERRO MOTIVO
                    nfce.setAut_motivo(validar.get(2));
                    // 999 - ERRO CUSTOMIZADO
                    nfce.setAut_status("999");
                } else {
                    //TRANSMISSÃO DO XML PARA O SEFAZ
                    List<String> transmitir = nfceTransmissao.transmitir(xmlAssinado, numeroNfce, chaveNfce);

                    //SETA STATUS DO RETORNO
                    if (transmitir == null) {
                        // Here only the reason is set. The status keeps whatever value it had
                        // before.
                        nfce.setAut_motivo("Erro Transmitir NFC-e");

                    } else {

                        //CARREGAR INFORMAÇÕES DO RETORNO
                        String codigo_lote = transmitir.get(0);
                        // Transmission list: 0/1 = batch status and reason. Only when the batch
                        // status is 104 are these read: 2/3 = authorization status and reason, 4 =
                        // protocol, 5 = digest, 6 = full nfeProc XML.
                        String motivo_lote = transmitir.get(1);

                        // SETA STATUS E MOTIVO DO RECIBO
                        if (!codigo_lote.equals("104")) { // RETORNA O STATUS RECIBO 'REJEITADO'
                            // Any batch code other than 104 is stored unchanged as the NFC-e
                            // status.
                            nfce.setAut_status(codigo_lote); // NUMERO RECIBO (CODIGO STATUS)
                            nfce.setAut_motivo(motivo_lote); // MOTIVO
                        } else {
                            // SETA O STATUS E MOTIVO DA AUTORIZAÇÃO;
                            String codigo_auto = transmitir.get(2);
                            String motivo_auto = transmitir.get(3);
                            // 100 and 150 both mean authorized. This is the only branch that makes
                            // the method return true.
                            if (codigo_auto.equals("100") || codigo_auto.equals("150")) {
                                /**
                                 * 100 - NFC-e AUTORIZADA 150 - NFC-e AUTORIZADA
                                 * FORA DE PRAZO
                                 */
                                nfce.setAut_status(codigo_auto);
                                nfce.setAut_motivo(motivo_auto);
                                //nfce protocolo
                                nfce.setAut_protocolo(transmitir.get(4));
                                // Replaces the digest taken from signing with the one SEFAZ
                                // returned.
                                nfce.setAut_digVal(transmitir.get(5));
                                nfce.setAut_datahora(null);
                                nfce.setDados_xml(transmitir.get(6)); //<nfeProc> + <NFe> + <protNFe>
                                nfce.setDados_status("Autorizado");
                                // RETORNAR O TRUE
                                val = true;
                            } else {// A SEFAZ RETORNOU ERRO AO ENVIAR A NFC-e
                                // Authorization codes other than 100 and 150 leave the NFC-e
                                // "Pendente" and return false.
                                nfce.setAut_status(codigo_auto);
                                nfce.setAut_motivo(motivo_auto);
                                nfce.setDados_status("Pendente");
                            }
                        }
                    }
                }
            } else {
                nfce.setAut_motivo("Erro ao Assinar NFC-e  Numero:" + nfce.getIde_numero());
            }
        } else {
            nfce.setAut_motivo("Não Foi Possivel Gerar XML");
        }
        return val;
    }

    // RECUPARAR XML DA NFC-e COM O LOTE VIA TRANSMISSÃO
    public boolean receupararXml(Nfce nfce) throws Exception {

        // CARREGA CONFIGURAÇÃO DO MOTNITOR
        carregaConfigNfce(nfce.getNfceConfig());

        // VALOR PADRÃO
        boolean val = false;

        // INICIA O MÉTODO DE TRANSMISSÃO
        NFCeTransmissao nfceTransmissao = new NFCeTransmissao();

        // CARREGA ARRAY COM OS DADOS DO CAMINHO DO ARQUIVO E CHAVE DA NFC-e
        ArrayList<String> gerarXML = gerarXMLParaTramissao(nfce);

        // SE O ARRAY FOR DIFERENTE DE VAZIO E con "=" 4
        if (gerarXML != null && gerarXML.size() == 4) {

            // DEFINI O CAMINHO E A CHAVE DA NFCe
            String localNfce = gerarXML.get(0); // arq\nfce.xml
            String chaveNfce = gerarXML.get(1);
            String numeroNfce = gerarXML.get(2);

            // SETA A CHAVE DA NFCe PARA POSTERIORMENTE INSERIR NOS CAMPOS DA TELA
            nfce.setIde_chaNfe(chaveNfce);

            // ASSINATURA DO XML
            // NÃO CONTEM TAG DE INICIALIZAÇÃO DO XML <?xml version="1.0" encoding="UTF-8"?>
            List<String> assinar = nfceTransmissao.assinar(localNfce, numeroNfce);

            // SE A ARRAYLIST FOR DIFERENTE DE NULA E DE VAZIA
            if (assinar != null && !assinar.isEmpty()) {

                //Carregar o conteudo das Listas
                String localNfceAssinada = assinar.get(0);  // ARQ\NFC-e 1234.xml - CAMINHO DO ARQUIVO SALVO LOCALMENTE
                String xmlAssinado = assinar.get(1); // CODIGO DO ARQUIVO EM STRING  SEM A TAG DE INICIALIZAÇÃO DO XML
                nfce.setAut_digVal(assinar.get(2)); // Retorna o DIGEST_VALUE

                // DECISÃO SOBRE QUAL TIPO DE QRCODE USAR
                if (nfce.getIde_tpEmis().equals("1")) {// TIPO DE EMISSÃO - NORMAL (ONLINE)
                    nfce.setAut_qrcode(NfceFuncoes.getURLQRCodeOnline(nfce));
                } else {
                    nfce.setAut_qrcode(NfceFuncoes.getURLQRCodeContigencia(nfce));
                }

                //SETA A TAG DO QRCODE NO XML
                xmlAssinado = nfceTransmissao.inseriTagQrCode(xmlAssinado, nfce.getAut_qrcode(), nfce.getIde_numero());

                //VALIDAÇÂO DO XML
                List<String> validar = nfceTransmissao.validar(localNfceAssinada);

                // - SE RETORNOU 0 NA POSIÇÃO 0 DO ARRAYLIST NÃO É VALIDO
                if (validar.get(0).equals("0")) {
                    // ERRO MOTIVO
                    nfce.setAut_motivo(validar.get(2));
                    // 999 - ERRO CUSTOMIZADO
                    nfce.setAut_status("999");
                } else {
                    //TRANMISSÃO DO XML PARA O SEFAZ
                    List<String> recuparaXml = nfceTransmissao.recuparaXml(xmlAssinado, numeroNfce, chaveNfce);

                    // The recovery list is 0 = status, 1 = reason, 2 = protocol, 3 = digest, 5 =
                    // XML. Index 4 is not read. 100 and 150 both count as authorized here.
                    if (recuparaXml.get(0).equals("100") || recuparaXml.get(0).equals("150")) { // SE TIVER AUTORIZADO
                        // SETA STATUS E MOTIVO DO RECIBO
                        nfce.setAut_status(recuparaXml.get(0)); // NUMERO RECIBO (CODIGO STATUS)
                        nfce.setAut_motivo(recuparaXml.get(1)); // MOTIVO
                        nfce.setAut_protocolo(recuparaXml.get(2));
                        nfce.setAut_digVal(recuparaXml.get(3));
                        nfce.setDados_xml(recuparaXml.get(5));
                        nfce.setDados_status("Autorizado");
                        val = true;

                    } else {// A SEFAZ RETORNOU ERRO AO ENVIAR A NFC-e
                        // SETA STATUS E MOTIVO DO RECIBO
                        nfce.setAut_status(recuparaXml.get(0)); // NUMERO RECIBO (CODIGO STATUS)
                        nfce.setAut_motivo(recuparaXml.get(1)); // MOTIVO
                        nfce.setDados_status("Pendente");
                    }
                }
            } else {

                nfce.setAut_motivo("Erro ao assinar NFC-e  número:" + nfce.getIde_numero());

            }
        } else {
            nfce.setAut_motivo("Não foi possível gerar XML");
        }
        // The outcome is also reported through nfce's aut_status and dados_status fields.
        return val;
    }

    // CONSULTAR NFCE NA SEFAZ E EXIBIR O RETORNO
    public void consultar(Nfce nfce) throws Exception {

        // CARREGA CONFIGURAÇÃO DO MOTNITOR
        carregaConfigNfce(nfce.getNfceConfig());

        NFCeConsultar nFCeConsultar = new NFCeConsultar();
        List<String> consultar = nFCeConsultar.consultar(nfce.getIde_chaNfe());

        // A null or empty reply shows the retry message. Status 100 or 101 shows the OK dialog,
        // and any other code shows a warning.
        if (consultar != null && !consultar.isEmpty()) {
            // SE STATUS 100 autorizado 101 cancelado
            if (consultar.get(0).equals("100") || consultar.get(0).equals("101")) {
                new MsgTelaOK(null, consultar.get(0) + "\n" + consultar.get(1)).setVisible(true);
            } else {
                new MsgTelaAtencao(null, consultar.get(0) + "\n" + consultar.get(1)).setVisible(true);
            }
        } else {
            new MsgTelaAtencao(null, "Não foi Possível Obter Retorno, Tente Novamente.").setVisible(true);
        }
    }

    // BUSCA A CHAVE ATUAL NA SEFAZ PARA ATUALIZAR
    // SE ELA FOI GERADA INDEVIDAMENTE EM CONTIGENCIA
    public boolean getChaveAcessoSefaz(Nfce nfce) throws Exception {

        // CARREGA CONFIGURAÇÃO DO MOTNITOR
        carregaConfigNfce(nfce.getNfceConfig());
        boolean val = false;

        NFCeConsultar nFCeConsultar = new NFCeConsultar();
        List<String> consultar = nFCeConsultar.consultar(nfce.getIde_chaNfe());

        // SE O ARRAYLIST NÃO É NULO NEM VAZIO
        if (consultar != null && !consultar.isEmpty()) {
            // SE STATUS 613 - A CHAVE DA SEFAZ VEM ENTRE [ ] NO MOTIVO
            if (consultar.get(0).equals("613")) {
                // SEFAZ code 613 puts its own access key between [ and ] in the reason text. If
                // either bracket is missing, the substring call below throws.
                String chaveSefaz = "";
                String chaveSefazCurta = "";
                String tipoEmissaoSefaz = "";
                String chaveAtualCurta = "";
                
                // REDUZ A SUBSTRING PARA PODER BUSCAR NUMEROS ENTRE OS CARACTER [ ]
                chaveSefaz = consultar.get(1).substring(consultar.get(1).indexOf("[") + 1, consultar.get(1).indexOf("]")); 
                // BUSCA O TIPO DE EMISSÃO
                tipoEmissaoSefaz = chaveSefaz.substring(34, 35);  
                /*
                 * (34) (0, 34)
                 * (35) (34, 35) TIPO DE EMISSÃO
                 * (08) (35, 43)
                 */
                chaveSefazCurta = chaveSefaz.substring(0, 34) + chaveSefaz.substring(35, 43);
                // Both keys drop position 34 (emission type) and keep 0–33 plus 35–42: 34 + 8 = 42
                // digits. Position 43, the check digit, is also left out because it is computed
                // over the emission type. Either key shorter than 43 characters throws.
                chaveAtualCurta = nfce.getIde_chaNfe().substring(0, 34) + nfce.getIde_chaNfe().substring(35, 43);

                // SE A CURTA SEFAZ FOR IGUAL A ATUAL NA TELA
                if (chaveAtualCurta.equals(chaveSefazCurta)) {
                    // Only when everything but the emission type and check digit matches, the
                    // local record takes SEFAZ's type and full key. In that case the method
                    // returns true.
                    nfce.setIde_tpEmis(tipoEmissaoSefaz); // SETA O CAMPO DE TIPO DE EMISSÃO
                    nfce.setIde_chaNfe(chaveSefaz);       // SETA O CAMPO DA CHAVE NFC-e ORIGINAL
                    val = true;
                }
            }
        }
        return val;
    }
    

    // CARREGA AS CONFIGURAÇÕES SETA NOS ATRIBUTOS DA CLASSE SERVIDORES PARA OS PROCESSOS DE TRANSMISSÃO/CANCELAMENTO
    private void carregaConfigNfce(NfceConfig nfceConfig) {
        // Servidores holds static settings shared by every caller, so each public method must call
        // this before signing or sending to use this nfce's UF, environment and certificate.
        Servidores.setcUf(nfceConfig.getCert_codigouf());
        Servidores.setAmbiente(nfceConfig.getMonitor_ambiente());
        Servidores.setTipoCertificado(nfceConfig.getCert_tipo());
        Servidores.setCertificado(nfceConfig.getCert_descricao());
        Servidores.setSenha(nfceConfig.getCert_senha());
    }

}
