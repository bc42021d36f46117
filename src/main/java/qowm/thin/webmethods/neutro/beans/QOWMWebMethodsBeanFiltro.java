/*
 * Holds one search filter as four strings (name, value, operator and grouping) and renders them as
 * a single line of text in toString.
 */
package qowm.thin.webmethods.neutro.beans;

/**
 * Bean que almacena los datos correspondientes a un filtro de búsqueda
 *
 */
public class QOWMWebMethodsBeanFiltro {

  private String nombre;
  private String valor;
  private String operador;
  private String agrupador;
  
  public String getAgrupador() {
    return agrupador;
  }

  public void setAgrupador(String agrupador) {
    this.agrupador = agrupador;
  }

  public String getNombre() {
    return nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }

  public String getOperador() {
    return operador;
  }

  public void setOperador(String operador) {
    this.operador = operador;
  }

  public String getValor() {
    return valor;
  }

  public void setValor(String valor) {
    this.valor = valor;
  }

  /**
   * Null fields print as "null" through string concatenation; for example, nombre "estado", valor
   * "A" and the other two null give "Nombre: estado , Valor: A , Operador: null , Agrupador:
   * null".
   */
  public String toString(){

    StringBuffer sb = new StringBuffer();
    
    sb.append("Nombre: ");
    sb.append(nombre + " , ");
    sb.append("Valor: ");
    sb.append(valor + " , ");
    sb.append("Operador: ");
    sb.append(operador + " , ");
    sb.append("Agrupador: ");
    sb.append(agrupador);
    
    return sb.toString();
    
  }
  
}
