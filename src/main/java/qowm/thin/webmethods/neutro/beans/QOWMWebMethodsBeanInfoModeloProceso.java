package qowm.thin.webmethods.neutro.beans;

/**
 * Bean de información de una plantilla de proceso. 
 *
 */
public class QOWMWebMethodsBeanInfoModeloProceso {
  
  /**
   * guarda el identificador de la plantilla de proceso.
   */
  private String identificadorModeloProc;
  /**
   * guarda el nombre  de la plantilla de proceso
   */
  private String nombreModeloProceso;
  /**
   * guarda la descripcion de la plantilla de proceso.
   */
  private String descripcionModeloProceso;
  /**
   * guarda la categoría de la plantilla de proceso.
   */
  private String categoriaModeloProceso;
  /**
   * guarda la fecha de creación de la plantilla de proceso.
   */
  private String fechaCreacion;
  

  /**
   * All five fields are null until set, and the accessors apply no checks.
   */
  public String getCategoriaModeloProceso() {
    return categoriaModeloProceso;
  }

  /**
   * Setter parameters carry the Plantilla names while the fields use Modelo; each setter writes
   * its matching field.
   */
  public void setCategoriaModeloProceso(String categoriaPlantillaProceso) {
    this.categoriaModeloProceso = categoriaPlantillaProceso;
  }

  public String getDescripcionModeloProceso() {
    return descripcionModeloProceso;
  }

  public void setDescripcionModeloProceso(String descripcionPlantillaProceso) {
    this.descripcionModeloProceso = descripcionPlantillaProceso;
  }

  /**
   * fechaCreacion is a string kept as given, with no parsing or format check.
   */
  public String getFechaCreacion() {
    return fechaCreacion;
  }

  public void setFechaCreacion(String fechaCreacion) {
    this.fechaCreacion = fechaCreacion;
  }

  public String getIdentificadorModeloProc() {
    return identificadorModeloProc;
  }

  public void setIdentificadorModeloProc(String identificadorPlantillaProc) {
    this.identificadorModeloProc = identificadorPlantillaProc;
  }

  public String getNombreModeloProceso() {
    return nombreModeloProceso;
  }

  public void setNombreModeloProceso(String nombrePlantillaProceso) {
    this.nombreModeloProceso = nombrePlantillaProceso;
  }
  
}
