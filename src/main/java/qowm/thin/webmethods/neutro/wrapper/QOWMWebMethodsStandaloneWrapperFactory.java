package qowm.thin.webmethods.neutro.wrapper;

import qowm.thin.webmethods.neutro.wrapper.impl.QOWMWebMethodsWrapperImpl;

/**
 * <p>
 * Description: Proporciona una instancia standalone de la capa de acceso al motor
 * de tramitación de WebMethods
 * </p>
 */
public class QOWMWebMethodsStandaloneWrapperFactory {
  /**
   * Created on first call and then reused until devolver clears it.
   */
  QOWMWebMethodsWrapperIF instancia;

  public QOWMWebMethodsWrapperIF getInstancia() {
    if (instancia == null) {
      instancia = new QOWMWebMethodsWrapperImpl();
    }

    return instancia;
  }

  public void devolver(QOWMWebMethodsWrapperIF instancia_) {
    // Releases both the argument and the cached instance. If they are the same object, liberar
    // runs on it twice.
    if (instancia_ != null) {
      instancia_.liberar();
    }

    if (instancia != null) {
      instancia.liberar();
    }

    instancia_ = null;
    // The next getInstancia call builds a new wrapper.
    instancia = null;
  }
}
