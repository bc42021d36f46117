package qowm.thin.webmethods.neutro.wrapper;

/**
 * <p>
 * Description: Excepción que lanza la capa de acceso al motor de WebMethods:
 * código y descripción del error, si es técnico, y la excepción de origen.
 * </p>
 */
public class QOWMWebMethodsWrapperException extends Exception {

  private String codigo;
  private String descripcion;
  private boolean tecnica;
  private Throwable throwableExcepcion;

  public QOWMWebMethodsWrapperException(String codigo, String descripcion, boolean tecnica) {
    super(descripcion);
    this.codigo = codigo;
    this.descripcion = descripcion;
    this.tecnica = tecnica;
  }

  public String getCodigo() {
    return codigo;
  }

  public String getDescripcion() {
    return descripcion;
  }

  public boolean isTecnica() {
    return tecnica;
  }

  public Throwable getThrowableExcepcion() {
    return throwableExcepcion;
  }

  public void setThrowableExcepcion(Throwable throwableExcepcion) {
    this.throwableExcepcion = throwableExcepcion;
  }
}
