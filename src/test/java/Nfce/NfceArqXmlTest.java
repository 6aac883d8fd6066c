/*
 * Builds a minimal note with no items or payments and checks that NfceArqXml.envio returns the
 * file path at index 0 and the access key at index 1.
 */
package Nfce;

import Empresa.Empresa;

import NFUtil.Servidores;

import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NfceArqXmlTest {

    @Test
    public void chaveDeAcessoComDigitoVerificador() throws Exception {
        Empresa empresa = new Empresa();
        empresa.setCnpj("11222333000181");
        Nfce nfce = new Nfce();
        nfce.setEmpresa(empresa);
        nfce.setNfceConfig(new NfceConfig());
        // The stored key ends in 0; the assertion expects the same digits ending in 8.
        nfce.setIde_chaNfe("35240511222333000181650010000001231123456780");
        nfce.setIde_dhEmi("2024-05-01 10:00:00.0");
        nfce.setIde_mod("65");
        nfce.setIde_serie("1");
        nfce.setIde_numero("123");
        nfce.setIde_tpEmis("1");
        nfce.setListaDet(new ArrayList<>());
        nfce.setListaFPag(new ArrayList<>());
        Servidores.setcUf("35");
        // The trailing slash is needed because the expected path is the folder name plus the key
        // plus "-nfe.xml".
        String pasta = Files.createTempDirectory("nfce").toString() + "/";
        ArrayList<String> xml = new NfceArqXml().envio(pasta, nfce);
        assertEquals("35240511222333000181650010000001231123456788", xml.get(1));
        assertEquals(pasta + xml.get(1) + "-nfe.xml", xml.get(0));
    }
}
