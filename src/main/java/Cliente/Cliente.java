package Cliente;

/**
 * Client of a sale, as stored in the cliente table.
 */
public class Cliente {

    private int id;
    private String nome;
    private String cpf_cnpj;

    public void setId(int id) {
        this.id = id;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setCpf_cnpj(String cpf_cnpj) {
        this.cpf_cnpj = cpf_cnpj;
    }
}
