/*
 * Runs notes from the database through NfceProcessos to a local SEFAZ service: online and
 * contingency transmission with signature and QR code, local schema rejection, and recovery of a
 * note's key and protocol when it is already authorized. The helper transmitida holds the checks
 * shared by successful transmissions and returns the note for further asserts.
 */
package Nfce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.StringReader;
import java.security.KeyStore;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The pipeline through NfceProcessos on notes stored in MariaDB, against the SEFAZ stand-in.
 */
public class NfceProcessosTest {

    private final NfceProcessos processos = new NfceProcessos();

    private Nfce transmitida(int empresa, String tpEmis) throws Exception {
        Nfce nfce = BancoTeste.pendente(BancoTeste.nota(empresa, null, tpEmis, null));
        assertTrue(processos.transmitirMonitor(nfce));
        assertEquals("100", nfce.getAut_status());
        assertEquals("Autorizado", nfce.getDados_status());
        // The signed XML must embed the same QR code URL inside CDATA.
        assertTrue(nfce.getDados_xml().contains("<![CDATA[" + nfce.getAut_qrcode() + "]]>"));
        assertTrue(nfce.getAut_qrcode().startsWith("http://localhost:8765/qrcode?p=" + nfce.getIde_chaNfe() + "|2|"));
        return nfce;
    }

    @Test
    public void transmiteNotaAssinadaComQrCode() throws Exception {
        Nfce nfce = transmitida(BancoTeste.empresa("11222333000181", "123456"), "1");
        // An online QR code payload splits into 5 fields on '|'.
        assertEquals(5, nfce.getAut_qrcode().split("\\|").length);

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(nfce.getDados_xml())));
        ((Element) doc.getElementsByTagNameNS("*", "infNFe").item(0)).setIdAttribute("Id", true);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream("cert/teste.pfx"), "123456".toCharArray());
        DOMValidateContext ctx = new DOMValidateContext(ks.getCertificate(ks.aliases().nextElement()).getPublicKey(),
                doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
        // Secure validation is switched off so the JDK accepts signature algorithms it would
        // otherwise refuse.
        ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
        assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx));
    }

    @Test
    public void contingenciaUsaQrCodeDeContingencia() throws Exception {
        Nfce nfce = transmitida(BancoTeste.empresa("11222333000181", "123456"), "9");
        // Index 34 of the 44-digit key holds tpEmis; a contingency note also gets an 8-field QR
        // payload.
        assertEquals("9", nfce.getIde_chaNfe().substring(34, 35));
        assertEquals(8, nfce.getAut_qrcode().split("\\|").length);
    }

    @Test
    public void emitenteSemCnpjNaoPassaNaValidacao() throws Exception {
        Nfce nfce = BancoTeste.pendente(BancoTeste.nota(BancoTeste.empresa(null, "123456"), null, "1", null));
        assertFalse(processos.transmitirMonitor(nfce));
        assertEquals("999", nfce.getAut_status());
        // A cvc- message comes from local schema validation, so the missing CNPJ is caught before
        // sending and recorded as 999; passing the motivo as message shows it when the match
        // fails.
        assertTrue(nfce.getAut_motivo(), nfce.getAut_motivo().matches("cvc-.*CNPJ.*"));
    }

    @Test
    public void chaveDaSefazRecuperaNotaGeradaEmContingencia() throws Exception {
        int empresa = BancoTeste.empresa("11222333000181", "123456");
        Nfce autorizada = transmitida(empresa, "1");
        String chave = autorizada.getIde_chaNfe();
        // The same key with tpEmis 9 in place of 1 and a recomputed check digit, stored under the
        // same number as the authorized note.
        String contingencia = chave.substring(0, 34) + "9" + chave.substring(35, 43);
        int id = BancoTeste.nota(empresa, contingencia + NfceArqXml.digito(contingencia), "9", null);
        BancoTeste.altera("update nfce set ide_numero = ? where id = ?", autorizada.getIde_numero(), id);

        Nfce nfce = BancoTeste.pendente(id);
        // The consultation finds no protocol for this key and answers 613 with the authorized key
        // in brackets; getChaveAcessoSefaz takes that key and tpEmis 1 before the protocol is
        // fetched.
        assertTrue(processos.getChaveAcessoSefaz(nfce));
        assertEquals(chave, nfce.getIde_chaNfe());
        assertEquals("1", nfce.getIde_tpEmis());
        processos.receupararXml(nfce);
        assertEquals("100", nfce.getAut_status());
        assertEquals("Autorizado", nfce.getDados_status());
        assertEquals(autorizada.getAut_protocolo(), nfce.getAut_protocolo());
    }

    @Test
    public void recuperaNotaAutorizadaForaDePrazo() throws Exception {
        int id = BancoTeste.nota(BancoTeste.empresa("11222333000181", "123456"), null, "9", null);
        // Two days back exceeds the 24 hours after which a contingency note's authorization comes
        // back as 150, authorized out of time.
        BancoTeste.altera("update nfce set ide_dhemi = ide_dhemi - interval 2 day where id = ?", id);
        Nfce enviada = BancoTeste.pendente(id);
        assertTrue(processos.transmitirMonitor(enviada));
        assertEquals("150", enviada.getAut_status());
        // The key the transmission produced is written to the row so the reloaded note asks for
        // that same key.
        BancoTeste.altera("update nfce set ide_chanfe = ? where id = ?", enviada.getIde_chaNfe(), id);

        Nfce nfce = BancoTeste.pendente(id);
        processos.receupararXml(nfce);
        assertEquals("150", nfce.getAut_status());
        assertEquals("Autorizado", nfce.getDados_status());
        assertEquals(enviada.getAut_protocolo(), nfce.getAut_protocolo());
        assertTrue(nfce.getDados_xml().contains("<nProt>" + enviada.getAut_protocolo() + "</nProt>"));
    }
}
