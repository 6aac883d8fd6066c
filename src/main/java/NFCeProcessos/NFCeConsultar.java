/*
 * Sends a protocol-status query for one access key through NFCeTransmissao.enviar and flattens the
 * reply into a list of strings. NFCeTransmissao.recuparaXml reads the third entry of that list to
 * rebuild the protocol.
 */
package NFCeProcessos;

import NFUtil.Servidores;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;

/**
 * Consulta a situação da NFC-e na SEFAZ pela chave de acesso.
 */
public class NFCeConsultar {

    // [cStat, xMotivo, protNFe quando houver]; VAZIA QUANDO NÃO HÁ CONEXÃO
    public List<String> consultar(String chave) throws Exception {
        List<String> lista = new ArrayList<>();
        Element ret;
        try {
            ret = NFCeTransmissao.enviar(Servidores.getUrlConsulta(), "NFeConsultaProtocolo4", "<consSitNFe versao=\"4.00\" xmlns=\""
                    + NFCeTransmissao.NS + "\"><tpAmb>" + Servidores.getAmbiente() + "</tpAmb><xServ>CONSULTAR</xServ><chNFe>" + chave
                    + "</chNFe></consSitNFe>");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Only IOException turns into the empty list; a parsing error or any other failure
            // still propagates to the caller.
            return lista;
        }
        lista.add(NFCeTransmissao.tag(ret, "cStat"));
        lista.add(NFCeTransmissao.tag(ret, "xMotivo"));
        Element prot = NFCeTransmissao.elemento(ret, "protNFe");
        if (prot != null) {
            lista.add(NFCeTransmissao.texto(prot));
        }
        return lista;
    }
}
