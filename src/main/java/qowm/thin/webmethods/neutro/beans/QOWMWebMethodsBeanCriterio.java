package qowm.thin.webmethods.neutro.beans;

/**
 * Bean que almacena los datos correspondientes a un criterio de ordenación:
 * nombre del campo y sentido (ASCENDENTE o DESCENDENTE).
 */
public class QOWMWebMethodsBeanCriterio {

  private String nombre;
  private String valor;

  public String getNombre() {
    return nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }

  public String getValor() {
    return valor;
  }

  public void setValor(String valor) {
    this.valor = valor;
  }
}
