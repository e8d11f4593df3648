/*
 * Declares the Feign client for the service registered as XPLAT-DISTRIBUTE-SERVICE, with every
 * path under /api/v1; DistributedIdGenerator uses it to get a worker id and to report that its
 * node is alive.
 */
package com.calnelor.phoenix.client;

import com.calnelor.phoenix.domain.LiveStatusRequest;
import com.calnelor.phoenix.domain.LiveStatusResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "XPLAT-DISTRIBUTE-SERVICE",path = "/api/v1")
public interface IDGeneratorClient {

    /**
     * Sends the MAC and IP as query parameters and returns the worker id the service assigns.
     */
    @GetMapping("/distribute-service/apply-workerid")
    Long getWorkerId(@RequestParam(value = "mac")String mac,
                     @RequestParam(value = "ip")String ip);

    @RequestMapping(value = "/distribute-service/send-live-status", produces = "application/json", method = RequestMethod.POST)
    LiveStatusResponse sendLiveStatus(LiveStatusRequest request);
}
