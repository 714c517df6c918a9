/*
 * Contract for loading simulcast lists from the remote API by latitude and longitude or from the
 * local database; hasLocal reports whether local data is available.
 */
package br.com.alsavel.android.vsp.domain.simulcast.show;

import br.com.alsavel.android.vsp.domain.simulcast.Simulcast;

import java.io.IOException;
import java.util.List;

public interface SimulcastRepository {

    List<Simulcast> getSimulcastFromAPI(Double lat, Double lng) throws IOException;

    List<Simulcast> getSimulcastFromDB() throws Exception;

    boolean hasLocal();
}
