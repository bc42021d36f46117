package qowm.thin.webmethods.neutro.beans;

/**
 * Resultado de una operación sobre una tarea que no se ha podido realizar:
 * identificador de la tarea, código y descripción del error.
 */
public class QOWMWebMethodsBeanResultadoTarea {

  private String identificadorTarea;
  private String codigo;
  private String descripcion;

  public String getIdentificadorTarea() {
    return identificadorTarea;
  }

  public void setIdentificadorTarea(String identificadorTarea) {
    this.identificadorTarea = identificadorTarea;
  }

  public String getCodigo() {
    return codigo;
  }

  public void setCodigo(String codigo) {
    this.codigo = codigo;
  }

  public String getDescripcion() {
    return descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }
}
