package se.elnolia.cello.security;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;

/**
 * Sets up function proxies and MO factories for Security, RealTimeSecLog, Tls and Ssh, plus a
 * proxy used only by the Security MO's second indication handler.
 */
public class SecurityMgr implements Mopplet {
    private Collection proxies;
    SecurityMoFactory securityFactory = null;
    RealTimeSecLogSingletonFactory rtselFactory = null;
    TlsMoFactoryImpl tlsFactory = null;
    SshMoFactoryImpl sshFactory = null;

    public SecurityMgr(){
        proxies = new Vector();
    }

	public void init() {
		// create and reg fro proxy for sec MO 
		FroProxy secProxy = FroProxyFactoryImpl.getProxy(ipom_vlsmi.class,
		                                        "Security");
        proxies.add(secProxy);
        securityFactory = new SecurityMoFactory(secProxy);
		securityFactory.registerFactory();
		
		// create and reg fro proxy for rtsel MO 
		FroProxy rtselProxy = FroProxyFactoryImpl.getProxy(ipom_rtsel_mi.class,
		                                        "RealTimeSecLog");
		// reg MO factory
		rtselFactory = new RealTimeSecLogSingletonFactory(rtselProxy);
		rtselFactory.registerFactory();
		proxies.add(rtselProxy);
		
		  // Create and reg fro proxy for tls MO 
        FroProxy tlsProxy = FroProxyFactoryImpl.getProxy(ipom_tls_mi.class, "Tls");
        
        // Reg MO factory
        tlsFactory = new TlsMoFactoryImpl(tlsProxy);
        tlsFactory.registerFactory();
        proxies.add(tlsProxy);

        // Create and reg fro proxy for ssh MO 
        FroProxy sshProxy = FroProxyFactoryImpl.getProxy(ipom_ssh_mi.class, "Ssh");
        // reg MO factory
        sshFactory = new SshMoFactoryImpl(sshProxy);
        sshFactory.registerFactory();
        proxies.add(sshProxy);
        
        // create fro proxy for osa_svs
        FroProxy osaProxy = FroProxyFactoryImpl.getProxy(osa_svsmi.class, "Security");
        proxies.add(osaProxy);
        
		GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
		//Initiate FroAlarmMappings
		FroAlarmMappings.initiate();
	}

	/**
	 * The Security, Ssh and Tls MOs are obtained before the proxies subscribe. RealTimeSecLog is
	 * created last, and only after subscription, because its creation looks up the Security MO.
	 */
	public void start(){
        MaRevisionWriter.writeRevision(this);
		securityFactory.getMo();
		sshFactory.getMo();
		tlsFactory.getMo();
        Iterator proxiesIterator = proxies.iterator();
		while (proxiesIterator.hasNext()) {
		    FroProxy proxy = (FroProxy) proxiesIterator.next();
            proxy.subscribeService();
			
		}

		// Recover or create the RealTimeSecLog MO upon MA startup.
		rtselFactory.getMo();
	}

}
